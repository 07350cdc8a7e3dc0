/*
 * Requests the planet list through the StarService Retrofit interface and exposes the reply as
 * LiveData for the list screen to observe.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.bean.StarListBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.StarService;

import java.util.HashMap;

public class StarListModel extends ViewModel {
    /**
     * Each call builds a new LiveData and sends a new request with an empty parameter map. The
     * LiveData is returned at once and gets a value only when BaseCallBack handles the
     * asynchronous response.
     */
    public LiveData<BaseData<StarListBean>> getList() {
        MediatorLiveData<BaseData<StarListBean>> liveData = new MediatorLiveData<>();
        HashMap<Object, Object> params = new HashMap<>();
        RetrofitUtil.service(StarService.class).getStarList(params).enqueue(new BaseCallBack<>(liveData));
        return liveData;
    }
}
