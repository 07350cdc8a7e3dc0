/*
 * Describes one block's bet outcome: an int lucky number and block number, plus a winners list and
 * a members list, each built from its own nested type. The class only stores values; both list
 * getters return the fields unchanged, so either may be null.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class BlockBetDetailBean {

    /**
     * Both ints default to 0, which is indistinguishable from a real value of 0.
     */
    private int LuckyNumber;
    private int BtcBlockNo;
    private List<WinnersBean> Winners;
    private List<MembersBean> Members;

    public int getLuckyNumber() {
        return LuckyNumber;
    }

    public void setLuckyNumber(int LuckyNumber) {
        this.LuckyNumber = LuckyNumber;
    }

    public int getBtcBlockNo() {
        return BtcBlockNo;
    }

    public void setBtcBlockNo(int BtcBlockNo) {
        this.BtcBlockNo = BtcBlockNo;
    }

    public List<WinnersBean> getWinners() {
        return Winners;
    }

    public void setWinners(List<WinnersBean> Winners) {
        this.Winners = Winners;
    }

    public List<MembersBean> getMembers() {
        return Members;
    }

    public void setMembers(List<MembersBean> Members) {
        this.Members = Members;
    }


    /**
     * WinnersBean and MembersBean both hold an int BetNo, but nothing here joins the two lists on
     * it.
     */
    public static class WinnersBean {

        private int BetNo;
        private String OrderInfo;

        public String getOrderInfo() {
            return OrderInfo;
        }

        public void setOrderInfo(String OrderInfo) {
            this.OrderInfo = OrderInfo;
        }

        public int getBetNo() {
            return BetNo;
        }

        public void setBetNo(int BetNo) {
            this.BetNo = BetNo;
        }
    }

    /**
     * Distinct from BlockDetailBean.MembersBean, which has different fields despite the same name.
     */
    public static class MembersBean {

        private String NickName;
        private int OrderNo;
        private int BetNo;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(int OrderNo) {
            this.OrderNo = OrderNo;
        }

        public int getBetNo() {
            return BetNo;
        }

        public void setBetNo(int BetNo) {
            this.BetNo = BetNo;
        }
    }
}
