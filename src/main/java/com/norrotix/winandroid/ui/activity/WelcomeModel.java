/*
 * ViewModel with two fire-and-forget calls through UserService. report sends the stored device
 * UUID with the fixed value "2", the SDK level, model, app version and manufacturer. On error
 * number 1010 it clears the saved login and deletes the rows of the mine table. verifyToken posts
 * the saved token with a device id and ignores the outcome.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModel;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.norrotix.winandroid.app.PizzaApplication;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeModel extends ViewModel {


    public void report() {

        // Reads "uuid" from SPUtils, so WelcomeActivity must store it first; the SDK level is sent
        // as a string.
        RetrofitUtil.service(UserService.class).report(SPUtils.getInstance().getString("uuid"), "2",
                "" + DeviceUtils.getSDKVersionCode(),
                DeviceUtils.getModel(),
                AppUtils.getAppVersionName(),
                DeviceUtils.getManufacturer()).enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                if (response.isSuccessful()) {
                    // Only a successful HTTP response with error number 1010 clears state; any
                    // other number and any failure leave it alone.
                    if (response.body().getErrorNumber() == 1010) {
                        UserUtils.setToten("");
                        UserUtils.clearAll();
                        // The delete runs on an IO thread, off the thread that called back, and
                        // nothing observes its result.
                        Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                TramcarDatabase.getInstance(PizzaApplication.getApp()).getMinsDao().delete();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {

            }
        });
    }


    public void verifyToken() {

        HashMap<Object, Object> map = new HashMap<>();
        map.put("Token", UserUtils.getToken());
        // DeviceId comes from UserUtils.getUuid rather than being read from SPUtils here.
        map.put("DeviceId", UserUtils.getUuid());

        RetrofitUtil.service(UserService.class).verifyToken(map).enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {

            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {

            }
        });
    }

}
