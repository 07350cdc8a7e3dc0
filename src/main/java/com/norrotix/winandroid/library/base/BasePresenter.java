/*
 * Presenter base that creates its model by reflection when constructed and receives its view
 * through setView. It wraps RxJava requests so they run on an IO thread and deliver results on the
 * main thread. loadNet also switches the view's loading state on and off around a request. When
 * the view is a DefaultActivity, both request helpers tie the stream to that activity's lifecycle.
 * The view must be set before loadNet's stream is subscribed or showMsg is called, since both
 * dereference mView.
 */
package com.norrotix.winandroid.library.base;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

/**
 *  描述： 基类presenter
 */
public class BasePresenter<V extends IActivity,M extends IModel> {

    protected M mModel;
    protected V mView; //view接口类型

    public BasePresenter(){
        initModel();
    }

    /**
     * Builds a request map whose "Token" entry is read from the "user" SharedPreferences file
     * under key "token".
     */
    public Map getBody(){
        Map map = new HashMap();
        SPUtils spUtils = SPUtils.getInstance("user");
        map.put("Token", spUtils.getString("token"));
        return map;
    }

    private void initView(){
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        try {
            mView = ((Class<V>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the second type argument of the direct superclass: for Foo extends BasePresenter<A,
     * B>, B is created with its no-argument constructor. If the superclass isn't parameterized or
     * B can't be instantiated, the exception is printed and mModel stays null.
     */
    private void initModel(){
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        try {
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            if (parameterizedType.getActualTypeArguments().length < 2) {//没有泛型参数则不创建Model
                return;
            }
            mModel =  ((Class<M>)(((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[1])).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards destruction to the model only when initModel managed to create one.
     */
    public void onDestroy(){
        if (mModel != null) mModel.onDestroy();
    }

    /**
     * The loading call runs when the stream is subscribed, and the unloading call runs after
     * completion, error or disposal, so the two stay paired.
     */
    public <T> Observable<T> loadNet(Observable<T> observable) {
        Observable<T> loadNet = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.loading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.unloading();
                    }
                });
        return mView instanceof DefaultActivity ?
                loadNet.compose(((BaseActivity)mView).bindToLifecycle()) :
                loadNet;
    }

    public <T> Observable<T> loadNetx(Observable<T> observable){
        Observable<T> loadNet = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return  mView instanceof DefaultActivity ?
                loadNet.compose(((BaseActivity)mView).bindToLifecycle()):
                loadNet;
    }

    public void setView(IActivity view) {
        mView = (V) view;
    }

    /**
     * Requires mView to be an Activity, since the snackbar is attached to its window's decor view.
     */
    public void showMsg(String msg){
        TSnackbar.make(((Activity)mView).getWindow().getDecorView(),msg,TSnackbar.LENGTH_SHORT)
                .setPromptThemBackground(Prompt.SUCCESS).show();
    }

}
