/*
 * RxJava observer for BaseData subtypes. Successful items go to onSucceed, and error number 1010
 * starts LandExpirationActivity. Other failures, including stream errors mapped by
 * ExceptionHandle, go to onFailure, which by default shows an error snackbar on the top activity.
 */
package com.norrotix.winandroid.library.net;

import com.blankj.utilcode.util.ActivityUtils;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <p>描述：网络请求数据处理基类</p>
 */
public abstract class RxSimpleObserver<T extends BaseData> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (t == null) {

            onFailure(t,"网络异常");
            return;

        }
        if(t.isSuccess()){
            onSucceed(t);
        }else {

            // Error 1010 starts that activity by package and class name and then returns, so
            // onFailure isn't called.
            if(t.getErrorNumber()==1010){

                ActivityUtils.startActivity("com.norrotix.winandroid", "com.norrotix.winandroid.ui.activity.LandExpirationActivity");

                return;
            }

            onFailure(t,t.getErrorMessage());
        }
    }

    @Override
    public void onError(Throwable e) {

        ExceptionHandle.ResponeThrowableException responeThrowableException = ExceptionHandle.handleException(e);
        BaseData baseObject = new BaseData();
        baseObject.setSuccess(false);
        baseObject.setErrorMessage(responeThrowableException.message);
        // The value handed to onFailure is a plain BaseData whatever T is, so overrides shouldn't
        // rely on subtype fields.
        onFailure((T) baseObject,responeThrowableException.message);
    }

    @Override
    public void onComplete() {

    }

    //成功
    public  abstract  void onSucceed(T  baseData);

    //失败
    public void onFailure(T  baseData,String errMsg) {
        TSnackbar.make(ActivityUtils.getTopActivity().getWindow().getDecorView(),errMsg,TSnackbar.LENGTH_SHORT)
                .setPromptThemBackground(Prompt.ERROR).show();

    }

}
