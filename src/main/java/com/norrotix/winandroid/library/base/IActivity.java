/*
 * View contract whose loading and unloading methods BasePresenter.loadNet calls around each
 * request.
 */
package com.norrotix.winandroid.library.base;

/**
 * <p>描述：根view接口</p>
 */

public interface IActivity {

    void loading();

    void unloading();
}
