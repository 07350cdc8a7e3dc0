/*
 * Builds one Retrofit instance when the class is initialized, using Gson conversion, RxJava2 call
 * adapters and an OkHttp client. That client adds a JSON content-type header to each request and
 * logs at basic level. The eager singleton's constructor stores the Retrofit in a static field, so
 * calling the static service method on its own initializes the class and makes it ready.
 */
package com.norrotix.winandroid.library.net;

import com.norrotix.winandroid.library.config.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述：Retrofit 使用的工具类
 */
public class RetrofitUtil {

    private Retrofit mRetrofit;
    private static final long DEFAULT_TIME_OUT = 60L;
    /**
     * This field has no initializer and ourInstance is declared after it, so the value the
     * constructor assigns during class initialization stays in place.
     */
    private static  Retrofit retrofit;
    private String mAccessToken;

    private static final RetrofitUtil ourInstance = new RetrofitUtil();

    public static RetrofitUtil getInstance() {
        return ourInstance;
    }



    private static OkHttpClient buildClient(){
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = client.newBuilder();

        //超时设置
        builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);

        // Runs for every request. addHeader appends rather than replaces, so a request that
        // already declares a content-type carries it twice.
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            Request request = original
                    .newBuilder()
                    .addHeader("content-type", "application/json;charset=UTF-8")
                    .build();
            return chain.proceed(request);
        });

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // 只记录请求行，避免请求体中的 Token 写入日志
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(loggingInterceptor);

        return builder.build();
    }

    private RetrofitUtil() {
        // Retrofit requires the base URL to end with a slash, and this applies to the
        // system-property override as well.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("winandroid.baseUrl", Config.BaseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildClient())
                .build();
    }
    /**
     * Creates an implementation of interface serviceClass against the base URL (Config.BaseUrl unless the
     * system property winandroid.baseUrl names another) with RxJava2 and Gson
     * support.
     */
    public static <T> T service(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
