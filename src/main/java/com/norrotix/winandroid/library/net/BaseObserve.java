/*
 * RxJava observer for BaseData streams that sends each item to onSucceed or onFailure according to
 * its success flag. Stream errors are turned into a failed BaseData that carries ExceptionHandle's
 * message.
 */
package com.norrotix.winandroid.library.net;

import com.norrotix.winandroid.library.base.BaseData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract  class BaseObserve<T> implements Observer<BaseData<T>>{

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseData<T> t) {
        if(t.isSuccess()){
            onSucceed(t);
        }else {
           onFailure(t,t.getErrorMessage());
        }
    }

    @Override
    public void onComplete() {

    }

    //成功
    public  abstract  void onSucceed(BaseData<T>  baseData);

    //失败
    public abstract void onFailure(BaseData<T>  baseData,String errMsg);


    @Override
    public void onError(Throwable e) {
        // An error ends the stream, so this failure is the last callback; the BaseData built here
        // has only the success flag and the message set.
        ExceptionHandle.ResponeThrowableException responeThrowableException = ExceptionHandle.handleException(e);
        BaseData<T> baseObject = new BaseData<T>();
        baseObject.setSuccess(false);
        baseObject.setErrorMessage(responeThrowableException.message);
        onFailure(baseObject,responeThrowableException.message);
    }
}
