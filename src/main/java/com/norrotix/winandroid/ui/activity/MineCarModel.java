/*
 * Sends a one-key fill request with the given block numbers and the current token, and returns a
 * new MediatorLiveData that BaseCallBack fills when the enqueued call completes. Each call starts
 * its own request and returns its own LiveData, so callers observe the object they get back.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.bean.MaxUnitBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import java.util.HashMap;
import java.util.List;

public class MineCarModel extends ViewModel {



    public MediatorLiveData<BaseData<MaxUnitBean>> oneKey(List<Integer> blockNos) {
        MediatorLiveData<BaseData<MaxUnitBean>> liveData = new MediatorLiveData<>();

        HashMap<Object, Object> hashMap = new HashMap<>();
        // Blocks carries the list of block numbers and Token carries the stored login token as the
        // request fields.
        hashMap.put("Blocks",blockNos);
        hashMap.put("Token", UserUtils.getToken());

        RetrofitUtil.service(UserService.class).oneKey(hashMap)
                .enqueue(new BaseCallBack<>(liveData));
        return liveData;
    }
}
