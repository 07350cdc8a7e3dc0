/*
 * Builds the failed-blocks request for one page from the stored token, a page size of 10 and a
 * page index, and returns the Observable from UserService.FailBlocks for the fragment to subscribe
 * to.
 */
package com.norrotix.winandroid.ui.fragment.miningrecords;

import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.bean.FailBlockBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.Observable;

import java.util.HashMap;

public class LosingLotteryViewModel extends ViewModel {

    public Observable<BaseData<FailBlockBean>> getFailBlocks(int pageIndex) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("Token", UserUtils.getToken());
        map.put("PageSize", 10);
        // The fragment counts pages from zero, so index 0 goes out as page 1.
        map.put("PageIndex", pageIndex + 1);
        return RetrofitUtil.
                service(UserService.class).FailBlocks(map);
    }
}
