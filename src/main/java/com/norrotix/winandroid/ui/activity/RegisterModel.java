/*
 * Sends the two registration requests to UserService: one requests an SMS code, the other submits
 * the code together with the account details. Each method returns a new LiveData that BaseCallBack
 * fills when the queued call finishes. Both requests send the device id from UserUtils and scene
 * "1".
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import java.util.HashMap;
import java.util.Map;

//注册页面
public class RegisterModel  extends ViewModel {
    //注册获取验证码
    public LiveData<BaseData<Object>> getCode(String phone) {
        MediatorLiveData<BaseData<Object>> liveData = new MediatorLiveData<>();
        // The device id goes first, then the phone, then the scene value, which verifySmsCode also
        // sends.
        RetrofitUtil.service(UserService.class).sendSmsCode(UserUtils.getUuid(), phone,"1").enqueue(new BaseCallBack<>(liveData));
        return liveData;
    }
    //注册
    public LiveData<BaseData> verifySmsCode(String phone, String code, String pass,String invite) {
        MediatorLiveData<BaseData> liveData = new MediatorLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("Code", code);
        map.put("InviteCode", invite);
        map.put("DeviceId", UserUtils.getUuid());
        // The password is not sent as typed; only the hex string of its MD5 digest is placed in
        // the request.
        map.put("PasswordHash", EncryptUtils.encryptMD5ToString(pass));
        map.put("Mobile", phone);
        // Same scene value as getCode, so the code request and its check use the same scene.
        map.put("Scene", "1");
        RetrofitUtil.service(UserService.class).verifySmsCode(map).enqueue(new BaseCallBack<>(liveData));
        return liveData;
    }
}
