/*
 * Plain holder that keeps a package name together with the Resources and ClassLoader for that
 * package.
 */
package com.norrotix.winandroid.util;

import android.content.res.Resources;

public class LoadedResource {
    //加载的resource包名
    public String packageName;
    //从resource中获取res文件夹资源data
    public Resources resources;
    //从resource中获取classes文件夹中资源
    public ClassLoader classLoader;
}
