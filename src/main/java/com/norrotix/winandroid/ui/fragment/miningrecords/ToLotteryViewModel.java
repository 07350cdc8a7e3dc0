/*
 * Starts one waiting-blocks request per call and hands back a new MediatorLiveData, which is
 * passed to BaseCallBack for the reply, so the caller observes a result that arrives later. The
 * request carries the page size as the string "10", a one-based page index and the stored token.
 */
package com.norrotix.winandroid.ui.fragment.miningrecords;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.bean.WaitBlockBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import java.util.HashMap;

public class ToLotteryViewModel extends ViewModel {

    public LiveData<BaseData<WaitBlockBean>> getList(int pageIndex) {
        MediatorLiveData<BaseData<WaitBlockBean>> mediatorLiveData = new MediatorLiveData<>();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("PageSize", "10");
        // The fragment counts pages from zero, so index 1 goes out as page 2.
        map.put("PageIndex", pageIndex + 1);
        map.put("Token", UserUtils.getToken());
        RetrofitUtil.
                service(UserService.class).WaitBlocks(map).enqueue(new BaseCallBack<>(mediatorLiveData));
        return mediatorLiveData;
    }
}
