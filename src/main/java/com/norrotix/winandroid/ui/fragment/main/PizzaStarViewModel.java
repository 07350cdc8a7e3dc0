/*
 * Fetches the mining home figures for PizzaStarFragment over Retrofit and RxJava and hands each
 * reply to the fragment through LiveData. Each getHomeCount call cancels the previous request and
 * returns a new LiveData, so only the latest call's LiveData can ever receive a value.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseObserve;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.StarService;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PizzaStarViewModel extends ViewModel {

    /**
     * Holds only the most recent request's subscription, replaced each time onSubscribe runs.
     */
    private Disposable mDisposable;

    public LiveData<BaseData> getHomeCount() {
        HashMap map = new HashMap<>();
        // The request body carries the current user token under the key "Token".
        map.put("Token", UserUtils.getToken());
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // A fresh LiveData per call means an observer of an earlier call's LiveData never hears
        // about this request.
        MediatorLiveData liveData = new MediatorLiveData();
        RetrofitUtil.service(StarService.class).getHomeConut(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserve() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as soon as the subscription starts, so a later getHomeCount or
                        // onCleared can cancel this request while it is still in flight.
                        mDisposable = d;
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSucceed(BaseData data) {
                        liveData.setValue(data);
                    }

                    @Override
                    public void onFailure(BaseData baseData, String msg) {
                        // Failures are also delivered as values, so the fragment's onChanged runs
                        // on either outcome.
                        liveData.setValue(baseData);
                    }
                });

        return liveData;
    }

    @Override
    protected void onCleared() {
        // The request in flight ends with the view model.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
