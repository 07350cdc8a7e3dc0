/*
 * Model contract; BasePresenter.onDestroy calls onDestroy on the model it created.
 */
package com.norrotix.winandroid.library.base;

/**
 * <p>描述：Model层接口</p>
 */

public interface IModel {

    void onDestroy();
}
