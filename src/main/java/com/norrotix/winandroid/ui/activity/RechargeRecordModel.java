/*
 * Fetches one page of account records from UserService.AccountHistory. The request always asks for
 * ten records and carries the user token. The request is queued asynchronously, and BaseCallBack
 * fills the returned LiveData when the reply arrives.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.bean.RechargeBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import java.util.HashMap;

//充提兑换记录
public class RechargeRecordModel  extends ViewModel {

    //获取记录
    public LiveData<BaseData<RechargeBean>> getList(int page) {
        // A new LiveData for each call, so each observer sees only the reply to its own request.
        MediatorLiveData<BaseData<RechargeBean>> liveData = new MediatorLiveData<>();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("PageSize", "10");
        // The caller passes a zero-based index and the server gets a one-based one, so page 0 is
        // sent as PageIndex 1.
        map.put("PageIndex", page + 1);
        map.put("Token", UserUtils.getToken());
        RetrofitUtil.service(UserService.class).AccountHistory(map).enqueue(new BaseCallBack<>(liveData));
        return liveData;
    }

}
