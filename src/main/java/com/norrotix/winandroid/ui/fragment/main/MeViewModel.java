/*
 * Loads the signed-in user's data from UserService, sending the token from UserUtils under the key
 * "Token". getUserInfo enqueues a request and returns a new MediatorLiveData that was handed to
 * BaseCallBack. On a successful reply it also stores the user info as JSON through UserUtils.
 * getInviteInfo returns the service's Observable for the caller to use.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.norrotix.winandroid.bean.InviteBean;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MeViewModel extends ViewModel {

    /**
     * Each call sends a new request and returns a new LiveData, so observers of an earlier result
     * do not see later calls.
     */
    public LiveData<BaseData<UserInfo>> getUserInfo() {
        MediatorLiveData<BaseData<UserInfo>> liveData = new MediatorLiveData<>();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("Token", UserUtils.getToken());
        RetrofitUtil.service(UserService.class)
                .getUserInfo(map)
                .enqueue(new BaseCallBack<BaseData<UserInfo>>(liveData){
                    @Override
                    public void onResponse(@NonNull Call<BaseData<UserInfo>> call, @NonNull Response<BaseData<UserInfo>> response) {
                        // super runs first so BaseCallBack, which was given liveData, handles the
                        // reply before the caching below.
                        super.onResponse(call, response);
                        if(response.isSuccessful()) {
                            BaseData<UserInfo> data = response.body();
                            // The info is cached only when both the HTTP status and the body's own
                            // success flag pass.
                            if(data.isSuccess()) {
                                UserInfo info = data.getData();
                                UserUtils.setInfoJson(new Gson().toJson(info));
                            }
                        }
                    }
                });
        return liveData;
    }

    /**
     * The token is read when this method is called, not when the Observable is used.
     */
    public Observable<BaseData<InviteBean>> getInviteInfo() {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("Token", UserUtils.getToken());
        return RetrofitUtil.service(UserService.class)
                .inviteInfo(params);
    }
}
