/*
 * Submits a payment. pay builds a request map of the miner items, an MD5 hex string of the pay
 * password and the stored token, sends it through UserService.pay, and returns a LiveData that
 * BaseCallBack fills with the PayBean result.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.bean.PayBean;
import com.norrotix.winandroid.bean.PayItem;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayModel extends ViewModel {

    public MediatorLiveData<BaseData<PayBean>> pay(List<PayItem> data, String pass) {
        MediatorLiveData<BaseData<PayBean>> liveData = new MediatorLiveData<>();
        // Keys and values are typed as Object, so the miner list and the strings can share one
        // map.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("Miners", data);
        // Only the MD5 digest of the password goes into the request, not the plain text.
        map.put("PayPasswordHash", EncryptUtils.encryptMD5ToString(pass));
        map.put("Token", UserUtils.getToken());
        RetrofitUtil.service(UserService.class)
                .pay(map).enqueue(new BaseCallBack<>(liveData));
        return liveData;
    }

}
