/*
 * Builds request maps for four server calls and returns the resulting Observables without
 * subscribing to them, so no request is sent until the caller subscribes. Each map carries the
 * current user token from UserUtils plus keys specific to that call. Each call goes through a
 * UserService instance obtained from RetrofitUtil.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.bean.BlockBetDetailBean;
import com.norrotix.winandroid.bean.BlockDetailBean;
import com.norrotix.winandroid.bean.BtcBean;
import com.norrotix.winandroid.bean.latestBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.Observable;

import java.util.HashMap;

public class WinnerModel extends ViewModel {

    public Observable<BaseData<BlockDetailBean>> getData(String mineBlockId) {
        HashMap map = new HashMap<>();
        map.put("Token", UserUtils.getToken());
        map.put("mineBlockId", mineBlockId);
        return RetrofitUtil.service(UserService.class).BlockDetail(map);
    }

    /**
     * Requests pages of ten entries. position is zero-based and the page index is one-based, so
     * position 0 asks for PageIndex 1 and position 2 asks for PageIndex 3.
     */
    public Observable<BaseData<BtcBean>> getHashList(int position) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("Token", UserUtils.getToken());
        map.put("PageSize", 10);
        map.put("PageIndex", position + 1);
        return RetrofitUtil.service(UserService.class).btHash(map);
    }

    /**
     * Sends the same kind of block id as getData, but under the key MineBlockId.
     */
    public Observable<BaseData<BlockBetDetailBean>> getLuckyCode(String mineBlockId) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("Token", UserUtils.getToken());
        map.put("MineBlockId", mineBlockId);
        return RetrofitUtil.service(UserService.class).getLuckyCode(map);
    }

    /**
     * Sends only the token.
     */
    public Observable<BaseData<latestBean>> getLatest() {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("Token",UserUtils.getToken());
        return RetrofitUtil.service(UserService.class).getLatest(map);
    }
}
