/*
 * Sends the two phone-change requests through Retrofit's UserService. Each result is exposed as a
 * new MediatorLiveData that BaseCallBack fills. Every call creates its own LiveData, so an
 * observer sees only the request it started.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import java.util.HashMap;

public class ChangePhoneModel extends ViewModel {
    public MediatorLiveData<BaseData> getCode(String phone) {
        final MediatorLiveData<BaseData> data = new MediatorLiveData<>();
        // enqueue runs asynchronously. The LiveData is returned empty and receives its value when
        // the call finishes.
        RetrofitUtil.service(UserService.class).sendSmsCode(UserUtils.getUuid(),phone,"4").enqueue(new BaseCallBack(data));
        return data;
    }
    public LiveData<BaseData> changeMobile(String newMobile, String code) {
        final MediatorLiveData<BaseData> data = new MediatorLiveData<>();
        // The request body uses the keys NewMobile, Code and Token. The token is read from
        // UserUtils at call time.
        HashMap map = new HashMap();
        map.put("NewMobile", newMobile);
        map.put("Code",code);
        map.put("Token", UserUtils.getToken());
        RetrofitUtil.service(UserService.class).changeMobile(map).enqueue(new BaseCallBack<BaseData>(data));
        return data;
    }
}
