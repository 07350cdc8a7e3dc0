/*
 * Fetches the user's assets. getAssetesList sends the stored token to UserService.getAssetes and
 * returns a LiveData that BaseCallBack fills when the call completes.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.bean.AsstesBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class MyAssetesModel extends ViewModel {

    public MediatorLiveData<BaseData<AsstesBean>> getAssetesList() {
        MediatorLiveData<BaseData<AsstesBean>> liveData = new MediatorLiveData<>();
        Map<String, String> map = new HashMap<>();
        // The token is the only request field. The call runs asynchronously, so the returned
        // LiveData stays empty until a response arrives.
        map.put("Token", UserUtils.getToken());
        RetrofitUtil.service(UserService.class)
                .getAssetes(map).enqueue(new BaseCallBack<>(liveData));
        return liveData;
    }

}
