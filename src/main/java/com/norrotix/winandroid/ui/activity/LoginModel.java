/*
 * Builds string maps for UserService calls, hashing any password with EncryptUtils' MD5 and adding
 * the device id or token from UserUtils. login and changePassWord enqueue the call and return
 * LiveData for the caller to observe. sendCode and resetPassWord instead return the service's
 * Observable for the caller to subscribe to, and both send the same Scene value.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.bean.loginBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

//登录 找回密码 修改密码
public class LoginModel extends ViewModel {
    //登录
    public LiveData<BaseData<loginBean>> login(String phone, String pass) {
        MediatorLiveData<BaseData<loginBean>> result = new MediatorLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", phone);
        // The plain password never goes into the map; only its hex digest is sent.
        map.put("PasswordHash", EncryptUtils.encryptMD5ToString(pass));
        // DeviceId comes from UserUtils.getUuid(); changePassWord sends the token instead of a
        // device id.
        map.put("DeviceId", UserUtils.getUuid());
        RetrofitUtil.service(UserService.class).login(map).enqueue(new BaseCallBack<>(result));
        return result;
    }

    //找回密码获取验证码
    public Observable<BaseData<Object>> sendCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("DeviceId", UserUtils.getUuid());
        map.put("Mobile", phone);
        // sendCode and resetPassWord both send this Scene value, so a change here must be made in
        // both.
        map.put("Scene", "2");
        return RetrofitUtil.service(UserService.class).sendSmsCode(map);
    }

    //重置密码
    public Observable<BaseData> resetPassWord(String phone, String code, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("Code", code);
        map.put("DeviceId", UserUtils.getUuid());
        map.put("PasswordHash", EncryptUtils.encryptMD5ToString(password));
        map.put("Mobile", phone);
        map.put("Scene", "2");
        return RetrofitUtil.service(UserService.class).resetPassWord(map);
    }

    //修改登录密码
    public LiveData<BaseData> changePassWord(String oldPassWord, String passWord) {
        MediatorLiveData<BaseData> result = new MediatorLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("OldPasswordHash", EncryptUtils.encryptMD5ToString(oldPassWord));
        map.put("NewPasswordHash", EncryptUtils.encryptMD5ToString(passWord));
        map.put("Token", UserUtils.getToken());
        // A new MediatorLiveData per call means an observer sees only this request's outcome.
        RetrofitUtil.service(UserService.class).changePassword(map).enqueue(new BaseCallBack<>(result));
        return result;
    }
}
