/*
 * Star-planet requests in two styles: the list comes as a Call that the caller must enqueue or
 * execute, and the home counts come as an RxJava Observable that sends nothing until subscribed.
 */
package com.norrotix.winandroid.service;

import com.norrotix.winandroid.bean.StarHomeCoutBean;
import com.norrotix.winandroid.bean.StarListBean;
import com.norrotix.winandroid.library.base.BaseData;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StarService {
    @POST(Api.starList)
    Call<BaseData<StarListBean>> getStarList(@Body HashMap<Object, Object> map);

    @POST(Api.startHome)
    Observable<BaseData<StarHomeCoutBean>> getHomeConut(@Body Map map);
}
