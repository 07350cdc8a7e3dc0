/*
 * Pairs an int waiting count with a list whose elements are the db package's MinersBean, not a
 * nested type.
 */
package com.norrotix.winandroid.bean;

import com.norrotix.winandroid.db.MinersBean;

import java.util.List;

public class MinersListBean {

    /**
     * Package-private, so other classes in this package can read it directly.
     */
    int WaitPickBlockNum;
    private List<MinersBean> Miners;


    public List<MinersBean> getMiners() {
        return Miners;
    }

    public int getWaitPickBlockNum() {
        return WaitPickBlockNum;
    }

    public void setWaitPickBlockNum(int WaitPickBlockNum) {
        this.WaitPickBlockNum = WaitPickBlockNum;
    }

    public void setMiners(List<MinersBean> Miners) {
        this.Miners = Miners;
    }
}
