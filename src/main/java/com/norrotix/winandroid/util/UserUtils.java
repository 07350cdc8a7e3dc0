/*
 * Static helpers for session data and small UI guards. A shared lastClickTime debounces taps, and
 * a preference file named user holds the token, phone and JSON profile. Money strings are
 * reformatted without exponent notation. clearAll wipes that file and deletes rows through a
 * database DAO on an IO thread, and initUser builds a user-info request from the stored token.
 */
package com.norrotix.winandroid.util;

import android.arch.lifecycle.MediatorLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.norrotix.winandroid.app.PizzaApplication;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.norrotix.winandroid.service.UserService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.UUID;

public class UserUtils {

    /**
     * Returns true when under 800 ms have passed since the last call to this or isRe; every call
     * resets the timestamp, so taps 500 ms apart keep returning true.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFastClick = (time - lastClickTime) < MIN_DELAY_TIME;
        lastClickTime = time;
        return isFastClick;
    }
    /**
     * Same check with an 8000 ms window; because it shares lastClickTime with isFastClick, calling
     * either one restarts the other's interval.
     */
    public static boolean isRe() {
        long time = System.currentTimeMillis();
        boolean isFastClick = (time - lastClickTime) < RUN_TIME;
        lastClickTime = time;
        return isFastClick;
    }

    /**
     * Starts at 0, so the first call after class loading compares against the epoch and returns
     * false.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 800;
    private static final int RUN_TIME = 8000;

    static SPUtils mSPUtils = SPUtils.getInstance("user");

    /**
     * Null or empty gives 0; other non-numeric text throws NumberFormatException.
     */
    public static double parseDouble(String data){
        return data==null||data.isEmpty()?0:Double.parseDouble(data);
    }

    /**
     * 去除科学计数法的显示
     */
    public static String formatMoney(String moneyStr) {
        String result;
        try {
            BigDecimal b = new BigDecimal(moneyStr);
            // Example: 1E-7 passes through doubleValue and prints as 0.0000001, 12 prints as
            // 12.00, and at most 11 fraction digits appear; input that fails to parse is returned
            // unchanged.
            DecimalFormat decimalFormat = new DecimalFormat("#############0.00#########");
            result = decimalFormat.format(b.doubleValue());
        } catch (Exception e) {
            result = moneyStr;
        }
        return result;
    }
    /**
     * 去除科学计数法的显示
     * 两位小数
     */
    public static String formatMoneytwo(String moneyStr) {
        String result;
        try {
            BigDecimal b = new BigDecimal(moneyStr);
            // Always two fraction digits and no grouping separator, so 1.5E3 becomes 1500.00.
            DecimalFormat decimalFormat = new DecimalFormat("#############0.00");
            result = decimalFormat.format(b.doubleValue());
        } catch (Exception e) {
            result = moneyStr;
        }
        return result;
    }

    public static String getUuid() {
        // Reads the default preference file, not the user one, and a stored non-empty uuid wins;
        // otherwise one is built from the hash codes of the Android ID and MAC address, without
        // being stored, so it is rebuilt on each call.
        String uuid = SPUtils.getInstance().getString("uuid");
        if (!uuid.isEmpty()) {
            return uuid;
        }
        String androidID = DeviceUtils.getAndroidID();
        String uniqueID = DeviceUtils.getMacAddress();
        UUID deviceUuid = new UUID(androidID.hashCode(), uniqueID.hashCode());
        return deviceUuid.toString();
    }

    public static void setToten(String token) {
        UserUtils.mSPUtils.put("token", token);
    }

    public static String getToken() {
        return UserUtils.mSPUtils.getString("token");
    }

    public static void setPhone(String phone) {
        UserUtils.mSPUtils.put("mobile", phone);
    }
    /**
     * The preference clear runs on the caller's thread; the database delete runs on an IO
     * scheduler after this method returns, so callers cannot wait for it.
     */
    public static void clearAll(){
        UserUtils.mSPUtils.clear();
        //清除数据
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            TramcarDatabase.getInstance(PizzaApplication.getApp()).getMinsDao().delete();
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }
    public static String getPhone() {
        return UserUtils.mSPUtils.getString("mobile");
    }
    public static void setInfoJson(String info) {
        SPUtils.getInstance("user").put("info", info);
    }
    /**
     * Parses the JSON stored by setInfoJson back into UserInfo with Gson; it reads the same user
     * file that mSPUtils uses.
     */
    public static UserInfo getInfo() {
        String info = SPUtils.getInstance("user").getString("info");
        return new Gson().fromJson(info, UserInfo.class);
    }




    public static Observable<BaseData<UserInfo>> initUser() {
        MediatorLiveData<BaseData<UserInfo>> mediatorLiveData = new MediatorLiveData<>();
        HashMap<Object, Object> fieldsValues = new HashMap<>();
        // The stored token is sent under the key Token; the service's Observable is returned for
        // the caller to subscribe to.
        fieldsValues.put("Token", UserUtils.getToken());
        return RetrofitUtil.service(UserService.class).intiUserInfo(fieldsValues);
    }

    /**
     * 提示暂未开放
     */
    public static boolean whetherOpen(){
        // Needs a foreground activity from ActivityUtils to attach the snackbar to; the method
        // always returns true.
        TSnackbar snackbar = TSnackbar.make(ActivityUtils.getTopActivity().getWindow().getDecorView(), "暂未开放", TSnackbar.LENGTH_SHORT);
        snackbar.setBackgroundColor(0xAAEB1C27);
        snackbar.show();
        return true;
    }

}
