package com.norrotix.winandroid.library.base;

/**
 * <p>描述：Model层基类</p>
 */

public class BaseModel  {
}
