package com.norrotix.winandroid.bean;

/**
 * One title/value row of the star information list. The value may be null.
 */
public class MsgBean {

    private String title;
    private String msg;

    public MsgBean(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
