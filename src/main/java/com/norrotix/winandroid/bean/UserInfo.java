/*
 * Holds one member's profile as plain fields: identity and contact text, an invite count, three
 * boolean flags, two PIZ strings, a KYC status code and an avatar. Each getter returns the stored
 * value unchanged, and each setter overwrites it with no checks. An object that was never filled
 * therefore reports null for text, 0 for numbers and false for flags.
 */
package com.norrotix.winandroid.bean;

public class UserInfo {

    /**
     * memberNo: xxxxxxx
     * signature:"", //个性签名
     * name: "",
     * nickName: "", //昵称
     * invitedMembersNum:0, //邀请的用户数
     * mobile: "",
     * wechatQrcode:"icon 链接"
     * inviteUrl: "https://www.baidu.com",      //邀请链接
     * notifyMe: //是否提醒我
     * wechatId: "",     //微信号 /VerifyNow
     * hasPayPassword: //是否设置了支付密码
     * hasInitAocxTransfer: //是否初始化阿克旭账户
     * PIZ: "", //钱包地址
     * PIZ0: ""//钱包地址
     * KYCStatus:Number //（0:正常，1：待审核，2：审核失败 3:审核通过）
     * avatar: "img.png",     //头像
     * memberId: "xxx",
     * mobile: ""
     */


    private String MemberNo;
    private String Signature;
    private String Name;
    private String Nickname;
    /**
     * An int, so an unset count reads 0, the same as the sample's 0; negative values are not
     * rejected.
     */
    private int InvitedMembersNum;
    private String Mobile;
    private String WechatQrcode;
    private String InviteUrl;
    /**
     * NotifyMe, HasPayPassword and HasInitAocxTransfer default to false. On a profile that was
     * never filled, isNotifyMe, isHasPayPassword and isHasInitAocxTransfer all return false, the
     * same as an explicit false.
     */
    private boolean NotifyMe;
    private String WechatId;
    private boolean HasPayPassword;
    private boolean HasInitAocxTransfer;
    /**
     * PIZ and PIZ0 are two independent strings; setting one never changes the other.
     */
    private String PIZ;
    private String PIZ0;
    /**
     * Holds the numeric code listed in the note above. setKYCStatus stores any int as is, so a
     * value outside 0 to 3 is kept unchanged, and an unset field reads 0.
     */
    private int KYCStatus;
    private String Avatar;
    private String MemberId;

    public String getMemberNo() {
        return MemberNo;
    }

    public void setMemberNo(String memberNo) {
        MemberNo = memberNo;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public int getInvitedMembersNum() {
        return InvitedMembersNum;
    }

    public void setInvitedMembersNum(int invitedMembersNum) {
        InvitedMembersNum = invitedMembersNum;
    }

    public String getWechatQrcode() {
        return WechatQrcode;
    }

    public void setWechatQrcode(String wechatQrcode) {
        WechatQrcode = wechatQrcode;
    }

    public String getInviteUrl() {
        return InviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        InviteUrl = inviteUrl;
    }

    public boolean isNotifyMe() {
        return NotifyMe;
    }

    public void setNotifyMe(boolean notifyMe) {
        NotifyMe = notifyMe;
    }

    public String getWechatId() {
        return WechatId;
    }

    public void setWechatId(String wechatId) {
        WechatId = wechatId;
    }

    /**
     * For these two flags the getter names keep Has after the is prefix, giving isHasPayPassword
     * and isHasInitAocxTransfer.
     */
    public boolean isHasPayPassword() {
        return HasPayPassword;
    }

    public void setHasPayPassword(boolean hasPayPassword) {
        HasPayPassword = hasPayPassword;
    }

    public boolean isHasInitAocxTransfer() {
        return HasInitAocxTransfer;
    }

    public void setHasInitAocxTransfer(boolean hasInitAocxTransfer) {
        HasInitAocxTransfer = hasInitAocxTransfer;
    }

    public String getPIZ() {
        return PIZ;
    }

    public void setPIZ(String PIZ) {
        this.PIZ = PIZ;
    }

    public String getPIZ0() {
        return PIZ0;
    }

    public void setPIZ0(String PIZ0) {
        this.PIZ0 = PIZ0;
    }

    public int getKYCStatus() {
        return KYCStatus;
    }

    public void setKYCStatus(int KYCStatus) {
        this.KYCStatus = KYCStatus;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
}
