/*
 * Declares the two miner-list requests; both post an untyped map as the body and return a Call of
 * the same MinersListBean envelope, so one response handler fits either.
 */
package com.norrotix.winandroid.service;

import com.norrotix.winandroid.bean.MinersListBean;
import com.norrotix.winandroid.library.base.BaseData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MineService {
    //本日挖挖列表
    @POST(Api.OpeningMiners)
    Call<BaseData<MinersListBean>> getOpeningMiners(@Body Map map);

    @POST(Api.miners)
    Call<BaseData<MinersListBean>> getMiners(@Body Map map);
}
