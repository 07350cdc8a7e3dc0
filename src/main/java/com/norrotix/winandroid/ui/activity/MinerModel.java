/*
 * Requests one page of followers from the miner endpoint with a fixed page size of ten and the
 * current token. It returns a new MediatorLiveData that BaseCallBack fills when the call
 * completes. MinerActivity computes the page from its row count divided by ten, so PageSize here
 * and that divisor must stay equal.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.bean.MinerBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import java.util.HashMap;

public class MinerModel extends ViewModel {

    /**
     * page is zero-based. The server receives it plus one.
     */
    public MediatorLiveData<BaseData<MinerBean>> getMinerList(int page) {
        MediatorLiveData<BaseData<MinerBean>> liveData = new MediatorLiveData<>();
        HashMap<Object, Object> hashMap = new HashMap<>();
        // PageSize is sent as the string "10", while PageIndex is sent as an integer.
        hashMap.put("PageSize", "10");
        hashMap.put("PageIndex", page + 1);
        hashMap.put("Token", UserUtils.getToken());

        RetrofitUtil.service(UserService.class).miner(hashMap)
                .enqueue(new BaseCallBack<>(liveData));

        return liveData;
    }

}
