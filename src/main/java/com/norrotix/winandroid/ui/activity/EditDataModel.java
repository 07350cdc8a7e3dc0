/*
 * Holds the network calls for reading and updating the user's profile through the UserService
 * Retrofit interface. Each method makes a new MediatorLiveData, enqueues the call with a
 * BaseCallBack that fills it, and returns it at once, so each call sends a new request.
 * updateUserInfo packs the text fields into a JSON map, Base64-encodes it as a single request
 * body, and adds optional image file parts.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Base64;

import com.google.gson.Gson;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditDataModel extends ViewModel {

    public LiveData<BaseData<UserInfo>> getUserInfo() {
        MediatorLiveData<BaseData<UserInfo>> data = new MediatorLiveData<>();
        HashMap<Object, Object> params = new HashMap<>();
        // Only the session token from UserUtils is sent, under the key "Token".
        params.put("Token", UserUtils.getToken());
        RetrofitUtil.service(UserService.class).getUserInfo(params).enqueue(new BaseCallBack<>(data));
        return data;
    }

    /**
     * Either path may be null, which omits that image from the upload.
     */
    public MediatorLiveData<BaseData> updateUserInfo
            (String avatarPath, String nickname, String signature, String weChatId, String WechatQrCodePath) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        File fileAv = null;
        File fileWe = null;
        MediatorLiveData<BaseData> data = new MediatorLiveData<>();

        MultipartBody.Part part1 = null;
        MultipartBody.Part part2 = null;

        // The keys Token, Nickname, Signature and WechatId form the payload the server decodes; a
        // HashMap gives no order, so Gson may write the keys in any sequence.
        Map params = new HashMap();
        params.put("Token", UserUtils.getToken());
        params.put("Nickname", nickname);
        params.put("Signature", signature);
        params.put("WechatId", weChatId);
        String json = new Gson().toJson(params);
        String base64 = "";
        try {
            String utf = new String(json.getBytes("UTF-8"), "UTF-8");
            // Base64.DEFAULT wraps lines every 76 characters and adds a trailing newline, so the
            // encoded text contains line breaks.
            base64 = Base64.encodeToString(utf.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If encoding fails, the body carries the initial empty string.
        RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), base64);

        if (avatarPath != null) {
            fileAv = new File(avatarPath);
        }

        // The avatar part is built only when the path is set and the file exists on disk;
        // otherwise part1 stays null.
        if (fileAv != null && fileAv.exists()) {
            // Both image parts are labelled image/png whatever format the picked file has.
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/png"), fileAv);
            part1 = MultipartBody.Part.createFormData("Avatar",
                    fileAv.getName(), requestBody1);
        }

        // The QR part is built whenever its path is non-null, with no check that the file exists.
        if (WechatQrCodePath != null) {
            fileWe = new File(WechatQrCodePath);
            RequestBody requestBody2 = RequestBody.create(MediaType.parse("image/png"),
                    new File(WechatQrCodePath));
            part2 = MultipartBody.Part.createFormData("WechatQrcode",
                    fileWe.getName(), requestBody2);
        }

        // The call is asynchronous: data is returned empty and filled later by BaseCallBack.
        RetrofitUtil.service(UserService.class)
                .updateUserInfo(req, part1, part2)
                .enqueue(new BaseCallBack<>(data));

        return data;
    }
}
