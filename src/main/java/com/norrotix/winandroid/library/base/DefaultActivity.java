/*
 * Activity base that builds its presenter from the class's generic type, hands itself to the
 * presenter as the view, and maps the loading callbacks onto setLayoutLoad. The presenter exists
 * before super.onCreate and getData run, and it is destroyed after the activity's own teardown.
 */
package com.norrotix.winandroid.library.base;

import android.os.Bundle;
import android.view.View;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *  描述： activity 基类
 */
public abstract class DefaultActivity<P extends BasePresenter> extends BaseActivity implements  IActivity{


    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 获得activity所佩戴的presenter的类型
        try {
            // A subclass of a subclass takes the type from the nearest parameterized superclass.
            Class<?> typed = getClass();
            // Climbs the hierarchy until it finds a parameterized superclass. If none exists, the
            // loop reaches null and the resulting NullPointerException is caught, leaving
            // mPresenter null.
            while (!(typed.getGenericSuperclass() instanceof ParameterizedType)) {
                typed = typed.getSuperclass();
            }
            Type type = typed.getGenericSuperclass();
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            Class<P> presenterClass = (Class<P>) types[0];

            // The presenter class needs an accessible no-argument constructor.
            mPresenter = presenterClass.newInstance();
            //传递view到桥梁类中
            mPresenter.setView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        getData();
    }

    public void setupError() {}


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
    }




    @Override
    public void loading() {  //加载数据
        setLayoutLoad(View.VISIBLE);
    }

    @Override
    public void unloading() {
        setLayoutLoad(View.GONE);
    }
}
