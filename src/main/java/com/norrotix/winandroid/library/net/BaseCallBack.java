/*
 * Retrofit callback that publishes every outcome into a MediatorLiveData. A non-null body is
 * published as is; otherwise a BaseData marked failed with an error message is published instead.
 * SimpleObserver then routes the value to its success or failure path.
 */
package com.norrotix.winandroid.library.net;

import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;

import com.norrotix.winandroid.library.base.BaseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述： 网络请求的回调
 */
public class BaseCallBack<T> implements Callback<T> {

    private final MediatorLiveData<T> mLiveData;


    public BaseCallBack(MediatorLiveData<T> liveData) {
        mLiveData = liveData;
    }


    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        //数据请求有回值 给返回值赋值
        if (response.body() == null) {
            // Retrofit gives a null body for replies such as non-2xx statuses. The failure
            // BaseData is cast into T without a check, so observers must be ready to receive a
            // BaseData.
            BaseData baseObject = new BaseData();
            baseObject.setSuccess(false);
            baseObject.setErrorMessage("网络异常");
            try {
                mLiveData.setValue((T) baseObject);
            }catch (Exception e){
                e.printStackTrace();
                mLiveData.setValue(response.body());
            }
            //通过调用setValue,将结果传递给观察者（observers）
            //需要注意，该方法只能主线程中使用
        } else {
            mLiveData.setValue(response.body());
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        t.printStackTrace();
        // The message comes from ExceptionHandle; for example, a SocketTimeoutException becomes
        // the request-timeout text.
        ExceptionHandle.ResponeThrowableException responeThrowableException = ExceptionHandle.handleException(t);
        BaseData baseObject = new BaseData();
        baseObject.setSuccess(false);
        baseObject.setErrorMessage(responeThrowableException.message);
        mLiveData.setValue((T) baseObject);
    }
}
