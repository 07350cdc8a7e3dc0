/*
 * Holds the fields of one login result, a token plus avatar, name, member id and mobile text, all
 * stored and returned unchanged.
 */
package com.norrotix.winandroid.bean;

public class loginBean {

    /**
     * Token : "xxxxxxxxxxxxxxxxxxx"
     * Avatar :""
     * Name : ""
     * MemberId : ----
     * Mobile :
     */


    private String Token;
    /**
     * Avatar, Name, MemberId and Mobile also exist on UserInfo. Nothing here copies values between
     * the two types, so they can hold different values.
     */
    private String Avatar;
    private String Name;
    private String MemberId;
    private String Mobile;
    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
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
