/*
 * Builds a request map from hex MD5 digests of the passwords plus the stored token and hands it to
 * UserService through RetrofitUtil. It returns a LiveData at once, while the response is routed to
 * it through BaseCallBack. Each call makes its own MediatorLiveData, so two checks never share a
 * result.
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

/**
 * Pay password: check the current one, and set a new one. An empty old password (no pay password
 * yet) goes out as an empty hash.
 */
public class ChangeDealPasswordModel extends ViewModel {
    public LiveData<BaseData> checkPayPassword(String code) {

        MediatorLiveData<BaseData> result = new MediatorLiveData<>();

        HashMap<Object, Object> map = new HashMap<>();
        // Only the digest of the entered code goes into the map, not the plain text.
        map.put("PayPasswordHash", EncryptUtils.encryptMD5ToString(code));
        map.put("Token", UserUtils.getToken());
        RetrofitUtil.service(UserService.class)
                .checkPayPassword(map)
                .enqueue(new BaseCallBack<>(result));
        // Returned while the enqueued request is still pending; observers see nothing until a
        // value is set on it.
        return result;
    }

    public LiveData<BaseData> setupDealPassWord(String oldPassWord, String passWord) {

        MediatorLiveData<BaseData> result = new MediatorLiveData<>();

        HashMap<Object, Object> map = new HashMap<>();
        // Old and new digests go out under separate keys in one request, together with the token.
        map.put("OldPasswordHash", EncryptUtils.encryptMD5ToString(oldPassWord));
        map.put("NewPasswordHash", EncryptUtils.encryptMD5ToString(passWord));
        map.put("Token", UserUtils.getToken());
        RetrofitUtil.service(UserService.class)
                .updatePayPassword(map)
                .enqueue(new BaseCallBack<>(result));
        return result;
    }
}
