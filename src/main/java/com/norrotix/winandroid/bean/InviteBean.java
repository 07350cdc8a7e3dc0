/*
 * Stores two strings, an invite link and an invite image link, with plain getters and setters that
 * return null until set.
 */
package com.norrotix.winandroid.bean;

public class InviteBean {

    private String InviteUrl;
    private String InvitePhotoUrl;

    public String getInviteUrl() {
        return InviteUrl;
    }

    public void setInviteUrl(String InviteUrl) {
        this.InviteUrl = InviteUrl;
    }

    public String getInvitePhotoUrl() {
        return InvitePhotoUrl;
    }

    public void setInvitePhotoUrl(String InvitePhotoUrl) {
        this.InvitePhotoUrl = InvitePhotoUrl;
    }
}
