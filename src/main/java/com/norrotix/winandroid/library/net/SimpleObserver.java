/*
 * LiveData observer counterpart of RxSimpleObserver for values posted by BaseCallBack. BaseData
 * values go to onSucceed or onFailure according to their success flag, and error number 1010
 * starts LandExpirationActivity instead. The default failure path shows a short toast.
 */
package com.norrotix.winandroid.library.net;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.util.ToastUtlis;

/**
 * <p>描述：网络请求数据处理基类</p>
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onChanged(@Nullable  T msg)  {
        Log.i("data","msg "+msg);
        // Values that aren't BaseData, null included, are logged and then ignored without any
        // callback.
        if (!(msg instanceof BaseData)) {
            return;
        }
        BaseData baseData = (BaseData)msg;


        if (baseData == null) {
            onFailure(msg,"网络异常");
            return;

        }
        if(baseData.isSuccess()){
            onSucceed(msg);
        }else {

            if(baseData.getErrorNumber()==1010){

                ActivityUtils.startActivity("com.norrotix.winandroid", "com.norrotix.winandroid.ui.activity.LandExpirationActivity");

                return;
            }

            onFailure(msg,baseData.getErrorMessage());
        }
    }


    //成功
    protected  abstract  void onSucceed(T  baseData);

    //失败
    protected  void onFailure(T  baseData,String errMsg){
        ToastUtlis.showShort(errMsg);
    }
}
