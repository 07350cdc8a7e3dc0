/*
 * Builds the two winning-block requests. One is a paged list that carries the stored token, a page
 * size of 10 and a one-based page index; the other is a pick request that sends the token with an
 * account id. Each returns the Observable from UserService for the fragment to subscribe to
 * through loadNet.
 */
package com.norrotix.winandroid.ui.fragment.miningrecords;

import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.bean.AwardBlocksBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.Observable;

import java.util.HashMap;

public class WinningListViewModel extends ViewModel {
    public Observable<BaseData<AwardBlocksBean>> awardBlocks(int pageIndex) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("Token", UserUtils.getToken());
        map.put("PageSize", 10);
        map.put("PageIndex", pageIndex + 1);
        return RetrofitUtil.
                service(UserService.class).awardBlocks(map);
    }

    /**
     * The fragment passes the account id of the row being picked, and uses the reply only as the
     * signal to reload.
     */
    public Observable<BaseData<AwardBlocksBean>> PickAward(int accountId) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("Token", UserUtils.getToken());
        map.put("AccountId", accountId);
        return RetrofitUtil.
                service(UserService.class).PickAward(map);
    }
}
