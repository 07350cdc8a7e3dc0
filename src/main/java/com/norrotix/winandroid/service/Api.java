/*
 * Relative endpoint paths that the Retrofit service interfaces pass to @POST. As interface fields
 * they are implicitly public static final String constants, which is what allows them inside
 * annotations. Editing a value changes the URL of every method that references it. Some services
 * repeat paths as string literals, and those literals do not follow such an edit.
 */
package com.norrotix.winandroid.service;

public interface Api {
    //----------------------discover--------------------------------
    String assetes = "Finance/Home";
    String starList = "Planet/List";
    String miner = "Member/Followers";
    String miners = "Planet/Miners";
    String OpeningMiners = "Planet/OpeningMiners";
    String startHome = "Planet/Home";
    //------------------------user--------------------------------
    String load = "Member/Login ";
    String verifySmsCode = "Register/VerifySmsCode ";
    String SendSmsCode = "Register/SendSmsCode";
    String updateUserInfo = "Member/UpdateProfile";
    String UpdateIdProfile = "Member/UpdateIdProfile";
    String info = "Member/Info";
    String inviteInfo = "Member/InviteInfo";// 推广
    //***************************PublicTransactionList*******************
    String ExchangeQuery = "Finance/ExchangeQuery";
    /**
     * Unlike the others, this path begins with a slash. Retrofit resolves such a path from the
     * host root rather than after the base URL's path, so it carries its own api prefix.
     */
    String verifyToken = "/api/Device/VerifyToken";
    String Report = "Device/Report";

    //交易密码
    //***************************修改密码-1*******************
    String ChangePassword = "Member/ChangePassword";
    //***************************修改密码-2*******************
    String checkPayPassword = "Member/CheckPayPassword";
    //***************************修改密码-3*******************
    String UpdatePayPassword = "Member/UpdatePayPassword";
    //***************************修改手机号-1*******************
    String ChangeMobile = "Member/ChangeMobile";
    //***************************转 增 积 分-1*******************
    String TransferToPizza = "Aocx/TransferToPizza";
    String transferToAocx = "Aocx/TransferToAocx";
}
