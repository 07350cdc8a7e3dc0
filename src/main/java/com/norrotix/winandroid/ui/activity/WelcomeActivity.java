/*
 * Splash screen: it goes full screen and hides the navigation bar, waits two seconds, then opens
 * MainActivity and closes itself. Meanwhile it runs AssetCopyer over "assets.lst" on a background
 * thread and asks for READ_PHONE_STATE. From the Android ID, the phone's device id (read only when
 * granted) and the Wi-Fi MAC it builds a device UUID. The UUID is stored under "uuid" before
 * WelcomeModel.report sends it, and a saved token is then checked with verifyToken.
 */
package com.norrotix.winandroid.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.util.AssetCopyer;
import com.norrotix.winandroid.util.UserUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate so the window already has it when the
        // base class's setup runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    public void hideNavigationBar() {
        // From KitKat on, IMMERSIVE keeps the bars hidden while the user interacts; older versions
        // fall back to LOW_PROFILE, which only dims them.
        int hideNavigation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;

        // A failure while setting the flags is ignored, and the screen keeps its bars.
        try {
            getWindow().getDecorView().setSystemUiVisibility(hideNavigation);
        } catch (Exception e) {

        }

    }


    @Override
    public int setLayoutId() {
        hideNavigationBar();
        return R.layout.activity_welcome;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // bindToLifecycle cancels the timer if the activity goes away within the two seconds, so
        // MainActivity is not opened from a closed screen; finish then takes the splash off the
        // back stack.
        Observable.timer(2000, TimeUnit.MILLISECONDS).
                compose(bindToLifecycle()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long ignored) throws Exception {
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    }
                });
    }

    @SuppressLint({"MissingPermission", "CheckResult"})
    @Override
    public void initData() {
        // The copy runs on its own thread so it does not hold up the splash; an IOException is
        // only printed, and the timer does not wait for the copy.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new AssetCopyer(WelcomeActivity.this, "assets.lst").copy();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();


        WelcomeModel model = ViewModelProviders.of(this).get(WelcomeModel.class);
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested permission, so onNext runs once here
        // whether or not the permission is granted.
        rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Permission permission) {
                        String deviceId;
                        // In both denial cases the device id is empty, so the UUID is still built,
                        // just without a device id.
                        if (permission.granted) {
                            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                            // 权限已被授予
                            deviceId = tm.getDeviceId();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限请求，但未选中“禁止再次询问”复选框
                            deviceId = "";
                        } else {
                            deviceId = "";
                        }
                        String androidId = DeviceUtils.getAndroidID();
                        // A null device id (none on this phone) counts as the empty id.
                        String deviceIdOrEmpty = deviceId == null ? "" : deviceId;
                        String wlanMac = DeviceUtils.getMacAddress();
                        if (wlanMac == null) {
                            wlanMac = "";
                        }
                        // The high 64 bits are the Android ID hash. The low 64 bits take the
                        // device id hash shifted into the upper 32 bits, ORed with the MAC hash,
                        // kept to the lower 32 so that its sign does not cover the device id.
                        // For example, an Android ID hash of 5 gives high bits 0x0000000000000005.
                        UUID uuid = new UUID(androidId.hashCode(), ((long) deviceIdOrEmpty.hashCode() << 32) | (wlanMac.hashCode() & 0xffffffffL));
                        // With a device id hash of 1 and a MAC hash of -1, the low half is (1L <<
                        // 32) | 0xffffffffL = 0x00000001ffffffff; unmasked, -1 would sign-extend
                        // to all ones and erase the device id bits. The string is stored before
                        // report() because report reads it back from SPUtils under "uuid".
                        SPUtils.getInstance().put("uuid", uuid.toString());

                        model.report();
                        // verifyToken runs only when a token is saved; report runs in every case.
                        if (!UserUtils.getToken().isEmpty()) {
                            model.verifyToken();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void getData() {

    }
}
