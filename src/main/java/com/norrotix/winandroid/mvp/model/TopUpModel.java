/*
 * Wraps four UserService calls as RxJava Observables for the top-up presenter. Each method gets
 * the service through RetrofitUtil and passes the caller's map on unchanged as the request
 * parameters, so the keys the presenter adds reach the server as they are. No request is sent
 * until the returned Observable is subscribed.
 */
package com.norrotix.winandroid.mvp.model;

import com.norrotix.winandroid.bean.BalanceBean;
import com.norrotix.winandroid.bean.CoinAssetBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.base.IModel;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Keeps no fields, so onDestroy has nothing to release.
 */
public class TopUpModel implements IModel {
  @Override
  public void onDestroy() {

  }

  public Observable<BaseData<BalanceBean>> getAocxBalance(Map map) {
    return RetrofitUtil.service(UserService.class).balance(map);
  }

  public Observable<BaseData<CoinAssetBean>> getPizCoinAsset(Map map) {
    return RetrofitUtil.service(UserService.class).CoinAsset(map);
  }

  public Observable<BaseData> transferToPizza(Map map) {
    return RetrofitUtil.service(UserService.class).transferToPizza(map);
  }

  public Observable<BaseData> initAllTransferToPizza(Map map) {
    return RetrofitUtil.service(UserService.class).initAllTransferToPizza(map);
  }
}
