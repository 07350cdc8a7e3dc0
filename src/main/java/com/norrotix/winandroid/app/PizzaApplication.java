package com.norrotix.winandroid.app;

import com.norrotix.winandroid.library.app.BaseApplication;

/**
 * The app's Application (named in the manifest); getApp() is inherited from BaseApplication.
 */
public class PizzaApplication extends BaseApplication {
}
