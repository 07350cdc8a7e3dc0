/*
 * Wraps the three server calls of the payment-password reset: sending an SMS code, verifying it
 * and setting the new password. Each method builds a parameter map that includes the user token,
 * enqueues an asynchronous Retrofit call through UserService, and returns a new MediatorLiveData
 * handed to BaseCallBack, which receives the response. Nothing is cached, so every call issues a
 * fresh request and the caller must observe the returned LiveData to get the outcome.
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

public class ForgetPaymentCodeModel extends ViewModel {
  /**
   * Also sends the device id; unlike the other two methods it returns the MediatorLiveData type
   * itself.
   */
  public  MediatorLiveData<BaseData> getCode(String phone) {

    MediatorLiveData<BaseData> result = new MediatorLiveData<>();

    HashMap<Object, Object> map = new HashMap<>();
    map.put("DeviceId", UserUtils.getUuid());
    map.put("Mobile", phone);
    map.put("Token", UserUtils.getToken());
    RetrofitUtil.service(UserService.class)
            .SendResetPayPasswordSmsCode(map)
            .enqueue(new BaseCallBack<>(result));
    return result;
  }
  /**
   * Sends phone and code with the token but no device id.
   */
  public  LiveData<BaseData> verifySmsCode(String phone,String code) {

    MediatorLiveData<BaseData> result = new MediatorLiveData<>();

    HashMap<Object, Object> map = new HashMap<>();
    map.put("Mobile", phone);
    map.put("Code", code);
    map.put("Token", UserUtils.getToken());

    RetrofitUtil.service(UserService.class)
            .VerifyResetPayPasswordSmsCode(map)
            .enqueue(new BaseCallBack<>(result));
    return result;
  }
  public LiveData<BaseData> resetPayPassword(String newPassword) {

    MediatorLiveData<BaseData> result = new MediatorLiveData<>();

    HashMap<Object, Object> map = new HashMap<>();
    // The password goes out only as its MD5 hex string from EncryptUtils; the raw entry is never
    // put into the map.
    map.put("NewPasswordHash", EncryptUtils.encryptMD5ToString(newPassword));
    map.put("Token",UserUtils.getToken());
    RetrofitUtil.service(UserService.class)
            .resetPayPassword(map)
            .enqueue(new BaseCallBack<>(result));
    return result;
  }
}
