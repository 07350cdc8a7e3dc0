package com.norrotix.winandroid.library.app;

import android.app.Application;

/**
 * The library's Application: keeps the running instance for code that has no Context at hand
 * (ToastUtlis builds its Toast from it).
 */
public class BaseApplication extends Application {

    private static BaseApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }

    public static BaseApplication getApp() {
        return sApp;
    }
}
