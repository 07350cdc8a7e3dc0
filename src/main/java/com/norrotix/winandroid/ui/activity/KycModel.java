/*
 * Builds the identity upload request and returns a LiveData for its result. The name, ID number
 * and stored token go into a JSON map, which is Base64-encoded as one body. The three image paths
 * become file parts. The call is enqueued through RetrofitUtil's UserService, and the same
 * MediatorLiveData is handed to BaseCallBack and returned at once, before any response.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Base64;

import com.google.gson.Gson;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.util.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class KycModel extends ViewModel {
    public MediatorLiveData<BaseData> uploading(String name, String cardNum, String front,
                                                String reverse, String handsCard) {
        // Keys Name, IdNo and Token form the request payload; the token is read from UserUtils at
        // call time.
        HashMap<String, String> map = new HashMap<>();
        map.put("Name", name);
        map.put("IdNo", cardNum);
        map.put("Token", UserUtils.getToken());
        String json = new Gson().toJson(map);
        // Base64.DEFAULT inserts line breaks into long output, and the encoded text is sent typed
        // as multipart/form-data.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), Base64.encodeToString(json.getBytes(), Base64.DEFAULT));
        File file1 = new File(front);
        File file2 = new File(reverse);
        File file3 = new File(handsCard);
        // OkHttp reads each file's contents when the request is written, not here.
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/*"), file1);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/*"), file2);
        RequestBody requestFile3 = RequestBody.create(MediaType.parse("image/*"), file3);
        List<MultipartBody.Part> part = new ArrayList<>();
        // The server receives the images under the form names IdFront, IdBack and IdHand, each
        // with the file name taken from its path.
        part.add(MultipartBody.Part.createFormData("IdFront", file1.getName(), requestFile1));
        part.add(MultipartBody.Part.createFormData("IdBack", file2.getName(), requestFile2));
        part.add(MultipartBody.Part.createFormData("IdHand", file3.getName(), requestFile3));
        // The caller observes this object; BaseCallBack receives it so the response can be
        // delivered to it after the enqueued call finishes.
        MediatorLiveData<BaseData> data = new MediatorLiveData<>();
        RetrofitUtil.service(UserService.class).uploadIdInfo(body, part)
                .enqueue(new BaseCallBack<>(data));
        return data;

    }

}
