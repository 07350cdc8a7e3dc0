/*
 * Retrofit declarations for account, finance, block and transfer requests, most taking a map as
 * the request body and all answering with the BaseData envelope. Methods return either a Call,
 * which the caller runs with execute or enqueue, or an RxJava Observable, which issues the request
 * on subscription. Several endpoints are declared twice, once in each style. Where the twins share
 * a name, Java overload resolution on the argument's static type decides which one a caller gets.
 * Two requests send form fields and two send multipart parts instead of a map body.
 */
package com.norrotix.winandroid.service;

import com.norrotix.winandroid.bean.AsstesBean;
import com.norrotix.winandroid.bean.AwardBlocksBean;
import com.norrotix.winandroid.bean.BalanceBean;
import com.norrotix.winandroid.bean.BlockBetDetailBean;
import com.norrotix.winandroid.bean.BlockDetailBean;
import com.norrotix.winandroid.bean.BtcBean;
import com.norrotix.winandroid.bean.CoinAssetBean;
import com.norrotix.winandroid.bean.FailBlockBean;
import com.norrotix.winandroid.bean.InviteBean;
import com.norrotix.winandroid.bean.MaxUnitBean;
import com.norrotix.winandroid.bean.MinerBean;
import com.norrotix.winandroid.bean.PayBean;
import com.norrotix.winandroid.bean.RechargeBean;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.bean.WaitBlockBean;
import com.norrotix.winandroid.bean.latestBean;
import com.norrotix.winandroid.bean.loginBean;
import com.norrotix.winandroid.library.base.BaseData;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserService {
    //登录
    @POST(Api.load)
    Call<BaseData<loginBean>> login(@Body Map map);
    //重置密码  更改手机号
    @POST(Api.verifySmsCode)
    Call<BaseData> verifySmsCode(@Body Map map);
    //重置密码
    @POST(Api.verifySmsCode)
    Observable<BaseData> resetPassWord(@Body Map map);
    //更换账号
    @POST(Api.verifyToken)
    Call<BaseData> verifyToken(@Body HashMap<Object, Object> map);
    //发送验证码
    @FormUrlEncoded
    @POST(Api.SendSmsCode)
    Call<BaseData<Object>> sendSmsCode(@Field("DeviceId") String deviceId, @Field("Mobile") String mob, @Field("Scene") String scene);
    /**
     * Same endpoint as the form-field sendSmsCode above, but here the whole map goes out as the
     * request body through the configured converter, not as DeviceId, Mobile and Scene fields. The
     * parameter types keep the two overloads apart.
     */
    @POST(Api.SendSmsCode)
    Observable<BaseData<Object>> sendSmsCode(@Body Map map);

    @POST(Api.miner)
    Call<BaseData<MinerBean>> miner(@Body Map map);

    /**
     * Overloaded with the next method: a HashMap argument selects the more specific Call version,
     * so only an argument whose static type is Map reaches this Observable one. For example,
     * passing new HashMap<>() directly yields a Call, while Map<Object, Object> m = new
     * HashMap<>() passed as m yields an Observable.
     */
    @POST("Finance/CoinAsset")
    Observable<BaseData<CoinAssetBean>> CoinAsset(@Body Map<Object, Object> map);

    @POST("Finance/CoinAsset")
    Call<BaseData<CoinAssetBean>> CoinAsset(@Body HashMap<Object, Object> map);
    //获取用户信息
    @POST(Api.info)
    Observable<BaseData<UserInfo>> intiUserInfo(@Body HashMap<Object, Object> map);

    /**
     * Hits the same endpoint as intiUserInfo; the two differ only in returning a Call rather than
     * an Observable.
     */
    @POST(Api.info)
    Call<BaseData<UserInfo>> getUserInfo(@Body HashMap<Object, Object> map);
    //更新上传的身份证
    @Multipart
    @POST(Api.UpdateIdProfile)
    Call<BaseData> uploadIdInfo(@Part("Data") RequestBody data, @Part List<MultipartBody.Part> partList);
    //更新上次的用户头像
    @Multipart
    @POST(Api.updateUserInfo)
    Call<BaseData> updateUserInfo(@Part("Data") RequestBody data, @Part MultipartBody.Part avatar, @Part MultipartBody.Part wechatQrcode);
    //***************************交易中心*******************
    //公共交易列表
    @POST("Finance/AccountHistory")
    Call<BaseData<RechargeBean>> AccountHistory(@Body HashMap<Object, Object> map);

    /**
     * This and the next two return a raw BaseData, so whatever payload the server sends is not
     * bound to a typed bean.
     */
    @POST("Member/SendResetPayPasswordSmsCode")
    Call<BaseData> SendResetPayPasswordSmsCode(@Body HashMap<Object, Object> map);

    @POST("Member/ResetPayPassword")
    Call<BaseData> resetPayPassword(@Body HashMap<Object, Object> map);

    @POST("Member/VerifyResetPayPasswordSmsCode")
    Call<BaseData> VerifyResetPayPasswordSmsCode(@Body HashMap<Object, Object> map);


    //Exchange
    @POST("Finance/Exchange")
    Observable<BaseData> Exchange(@Body HashMap<Object, Object> map);

    /**
     * The path here is a literal equal to Api.ExchangeQuery, so changing that constant does not
     * move this request.
     */
    @POST("Finance/ExchangeQuery")
    Observable<BaseData> ExchangeQuery(@Body HashMap<Object, Object> map);
    //***************************修改密码-1*******************
    @POST(Api.ChangePassword)
    Call<BaseData> changePassword(@Body Map map);
    //***************************修改密码-2*******************
    @POST(Api.checkPayPassword)
    Call<BaseData> checkPayPassword(@Body Map map);
    //***************************修改密码-3*******************
    @POST(Api.UpdatePayPassword)
    Call<BaseData> updatePayPassword(@Body Map map);
    //***************************修改手机号-1*******************
    @POST(Api.ChangeMobile)
    Call<BaseData> changeMobile(@Body HashMap<Object, Object> map);
    //***************************获取邀请人和网络算力*********************
    @POST(Api.inviteInfo)
    Observable<BaseData<InviteBean>> inviteInfo(@Body HashMap<Object, Object> map);

    /**
     * Shares its response type AwardBlocksBean with PickAward.
     */
    @POST("Planet/AwardBlocks")
    Observable<BaseData<AwardBlocksBean>> awardBlocks(@Body HashMap<Object, Object> map);
    //***************************转帐*********************
    @POST(Api.TransferToPizza)
    Observable<BaseData> transferToPizza(@Body Map map);

    /**
     * NotNull marks the returned Call as non-null for static analysis.
     */
    @POST(Api.transferToAocx)
    @NotNull
    Call<BaseData> transferToAocx(@Body HashMap<Object, Object> map);

    /**
     * Takes a raw HashMap, so any key and value types compile.
     */
    @POST("Planet/BlockDetail")
    Observable<BaseData<BlockDetailBean>> BlockDetail(@Body HashMap map);

    /**
     * The method name differs from the path; the response is parsed as a BlockBetDetailBean.
     */
    @POST("Planet/BlockBetDetail")
    Observable<BaseData<BlockBetDetailBean>> getLuckyCode(@Body HashMap<Object, Object> map);
    //最新揭晓
    @POST("Planet/Latest")
    Observable<BaseData<latestBean>> getLatest(@Body HashMap<Object, Object> map);
    //支付
    @POST("Planet/Pay")
    Call<BaseData<PayBean>> pay(@Body HashMap<Object, Object> map);
    //上报设备信息
    @FormUrlEncoded
    @POST(Api.Report)
    Call<BaseData> report(@Field("DeviceId") String deviceId, @Field("Os") String os, @Field("OsVersion") String osVersion, @Field("Model") String model, @Field("AppVersion") String appVersion, @Field("Brand") String brand);
    //一键满注
    @POST("Planet/OneKey")
    Call<BaseData<MaxUnitBean>> oneKey(@Body HashMap<Object, Object> map);

    /**
     * Same overload pairing as CoinAsset: a Map-typed argument gets this Observable, and a
     * HashMap-typed one gets the Call below.
     */
    @POST("Aocx/Balance")
    Observable<BaseData<BalanceBean>> balance(@Body Map<Object, Object> map);

    @POST("Aocx/Balance")
    Call<BaseData<BalanceBean>> balance(@Body HashMap<Object, Object> map);

    //Btc/List
    @POST("Btc/List")
    Observable<BaseData<BtcBean>> btHash(@Body HashMap<Object, Object> map);

    @POST("Planet/WaitBlocks")
    Call<BaseData<WaitBlockBean>> WaitBlocks(@Body HashMap<Object, Object> map);

    //Planet/FailBlocks
    @POST("Planet/FailBlocks")
    Observable<BaseData<FailBlockBean>> FailBlocks(@Body HashMap<Object, Object> map);

    @POST("Planet/PickAward")
    Observable<BaseData<AwardBlocksBean>> PickAward(@Body HashMap<Object, Object> map);


    //转增
    @POST("Aocx/InitAllTransferToPizza")
    Observable<BaseData> initAllTransferToPizza(@Body Map<Object, Object> map);

    /**
     * Paired with the Observable overload above; which one runs depends only on whether the
     * argument is declared as Map or HashMap.
     */
    @POST("Aocx/InitAllTransferToPizza")
    Call<BaseData> initAllTransferToPizza(@Body HashMap<Object, Object> map);

    /**
     * Uses Api.assetes, whose value is Finance/Home.
     */
    @POST(Api.assetes)
    Call<BaseData<AsstesBean>> getAssetes(@Body Map map);
}
