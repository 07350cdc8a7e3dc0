/*
 * Shows short, centered messages through a single Toast that all callers share.
 */
package com.norrotix.winandroid.library.util;

import android.view.Gravity;
import android.widget.Toast;

import com.norrotix.winandroid.library.app.BaseApplication;

public class ToastUtlis {

    /**
     * Built once at class load, so BaseApplication.getApp() must already return a context before
     * the first call.
     */
    private static Toast sToast = Toast.makeText(BaseApplication.getApp(), "", Toast.LENGTH_SHORT);

    static {
        sToast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 尽可能快速的显示 Toast Msg 不堆积显示
     * <ul>
     * <li>后来居上</li>
     * <li>多次调用，只显示最后一次</li>
     * </ul>
     */
    public static void showShort(String text) {
        sToast.setText(text);
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.show();
    }
}
