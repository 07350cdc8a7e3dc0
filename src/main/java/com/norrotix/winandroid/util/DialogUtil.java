/*
 * Sizes a dialog's window to a fraction of the default display's width, 80% by default or a
 * caller-given factor, and keeps the other window attributes.
 */
package com.norrotix.winandroid.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class DialogUtil {

    /**
     * 设置dialog宽度
     */
    public static void setupDialogwidth(Dialog dialog, Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值

        //设置宽度
        lp.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度的80%

        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 设置dialog宽度
     */
    public static void setupDialogwidth(Dialog dialog, Context context, float zoom) {
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值

        //设置宽度
        lp.width = (int) (d.getWidth() * zoom); // 宽度为屏幕宽度乘以zoom

        // Writing the attributes back is what applies the width; for example, zoom 0.9 on a
        // 1080-pixel-wide display gives 972.
        dialog.getWindow().setAttributes(lp);
    }
}
