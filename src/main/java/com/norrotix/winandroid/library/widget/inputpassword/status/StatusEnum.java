/*
 * Lists the three states a load can be in: in progress, succeeded or failed.
 */
package com.norrotix.winandroid.library.widget.inputpassword.status;

public enum StatusEnum {

  //加载中
  Loading,

  //加载成功
  LoadSuccess,

  //加载失败
  LoadFailure

}
