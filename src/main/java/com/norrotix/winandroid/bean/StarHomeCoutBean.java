/*
 * Holds one snapshot of summary figures as plain fields: counters, amounts kept as text, and two
 * lists of block records built from the nested WaitBlocksBean and OpenedBlocksBean types. Nothing
 * is computed here. Each getter returns exactly what its setter last stored, or the Java default
 * (0, false or null) if it was never set. The nested types are public static, so they can be
 * created without an outer instance, and latestBean reuses them for its own lists.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class StarHomeCoutBean {

    /**
     * TodayMinerNum : 0
     * TodayMineTimes : 0
     * AverageProfitGusd : 21.403
     * AverageProfitRmb : 120
     * YesterdayPisPiz : 152.37/PIS
     * YesterdayPisPizRmb : 2.5元/PIS
     * WaitPickBlockNum :
     * WaitBlocks : [{"Icon":"","ProductName":"","IsJoined":true,"IsAward":true,"BlockNo":0,"UnitNum":0,"WaitTime":"","WaitSeconds":0}]
     * OpenedBlocks : [{"Avatar":"","NickName":"","PayPiz":10,"Profit":"","ROI":"","MineBlockId":"","BlockNo":0,"AwardTime":""}]
     */
    private String TotalPiz;
    /**
     * The Piz, Pis and Gusd figures here and below are all String, and this class does no parsing
     * or validation. A caller must turn them into numbers before any arithmetic and must handle
     * null or non-numeric text itself.
     */
    private String PizIssueRatio;

    private String GusdPiz;
    /**
     * These counters are int, so a value that was never set reads as 0, the same as the sample's
     * 0. A caller cannot tell an unset count from a real zero.
     */
    private int TodayMinerNum;
    private int TodayMineTimes;
    /**
     * Kept as text even though the sample shows 21.403, so the digits stay exactly as given rather
     * than passing through a double.
     */
    private String AverageProfitGusd;
    private String AverageProfitRmb;
    /**
     * Sample values such as 152.37/PIS carry a unit suffix after the number. The text is not a
     * bare number and has to be split before it can be parsed.
     */
    private String YesterdayPisPiz;
    private String YesterdayPisPizRmb;
    /**
     * Plain int, so it reads 0 until setWaitPickBlockNum stores something else.
     */
    private int WaitPickBlockNum;

    private String TotalPis;
    private String PisIssueRatio;
    private String JinliAwardPoolTotalGusd;
    /**
     * Both lists start null, not empty, until their setter runs, so code that iterates them has to
     * check for null first.
     */
    private List<WaitBlocksBean> WaitBlocks;
    private List<OpenedBlocksBean> OpenedBlocks;


    public int getWaitPickBlockNum() {
        return WaitPickBlockNum;
    }

    public void setWaitPickBlockNum(int waitPickBlockNum) {
        WaitPickBlockNum = waitPickBlockNum;
    }

    public String getTotalPiz() {
        return TotalPiz;
    }

    public void setTotalPiz(String totalPiz) {
        TotalPiz = totalPiz;
    }

    public String getPizIssueRatio() {
        return PizIssueRatio;
    }

    public void setPizIssueRatio(String pizIssueRatio) {
        PizIssueRatio = pizIssueRatio;
    }

    public String getGusdPiz() {
        return GusdPiz;
    }

    public void setGusdPiz(String gusdPiz) {
        GusdPiz = gusdPiz;
    }

    public String getTotalPis() {
        return TotalPis;
    }

    public void setTotalPis(String totalPis) {
        TotalPis = totalPis;
    }

    public String getPisIssueRatio() {
        return PisIssueRatio;
    }

    public void setPisIssueRatio(String pisIssueRatio) {
        PisIssueRatio = pisIssueRatio;
    }

    public String getJinliAwardPoolTotalGusd() {
        return JinliAwardPoolTotalGusd;
    }

    public void setJinliAwardPoolTotalGusd(String jinliAwardPoolTotalGusd) {
        JinliAwardPoolTotalGusd = jinliAwardPoolTotalGusd;
    }

    public int getTodayMinerNum() {
        return TodayMinerNum;
    }

    public void setTodayMinerNum(int todayMinerNum) {
        TodayMinerNum = todayMinerNum;
    }

    public int getTodayMineTimes() {
        return TodayMineTimes;
    }

    public void setTodayMineTimes(int todayMineTimes) {
        TodayMineTimes = todayMineTimes;
    }

    public String getAverageProfitGusd() {
        return AverageProfitGusd;
    }

    public void setAverageProfitGusd(String averageProfitGusd) {
        AverageProfitGusd = averageProfitGusd;
    }

    public String getAverageProfitRmb() {
        return AverageProfitRmb;
    }

    public void setAverageProfitRmb(String averageProfitRmb) {
        AverageProfitRmb = averageProfitRmb;
    }

    public String getYesterdayPisPiz() {
        return YesterdayPisPiz;
    }

    public void setYesterdayPisPiz(String yesterdayPisPiz) {
        YesterdayPisPiz = yesterdayPisPiz;
    }

    public String getYesterdayPisPizRmb() {
        return YesterdayPisPizRmb;
    }

    public void setYesterdayPisPizRmb(String yesterdayPisPizRmb) {
        YesterdayPisPizRmb = yesterdayPisPizRmb;
    }


    /**
     * Returns the stored list itself, not a copy. Adding or removing items through the result
     * changes this bean's list too.
     */
    public List<WaitBlocksBean> getWaitBlocks() {
        return WaitBlocks;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setWaitBlocks(List<WaitBlocksBean> WaitBlocks) {
        this.WaitBlocks = WaitBlocks;
    }

    public List<OpenedBlocksBean> getOpenedBlocks() {
        return OpenedBlocks;
    }

    public void setOpenedBlocks(List<OpenedBlocksBean> OpenedBlocks) {
        this.OpenedBlocks = OpenedBlocks;
    }

    /**
     * One pending block entry, shaped like the WaitBlocks sample. latestBean uses this same type,
     * so changing its fields changes both.
     */
    public static class WaitBlocksBean {
        /**
         * Icon :
         * ProductName :
         * IsJoined : true
         * IsAward : true
         * BlockNo : 0
         * UnitNum : 0
         * WaitTime :
         * WaitSeconds : 0
         */

        private String Icon;
        private String ProductName;
        /**
         * IsJoined and IsAward have no access modifier. Other classes in this package can read or
         * write them directly, without going through the accessors.
         */
        boolean IsJoined;
        boolean IsAward;
        private int BlockNo;
        private int UnitNum;
        private String WaitTime;
        private int WaitSeconds;

        /**
         * The accessor names drop the Is prefix: isJoined reads IsJoined and setJoined writes it.
         * An unset flag is false.
         */
        public boolean isJoined() {
            return IsJoined;
        }

        public void setJoined(boolean joined) {
            IsJoined = joined;
        }

        public boolean isAward() {
            return IsAward;
        }

        public void setAward(boolean award) {
            IsAward = award;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getBlockNo() {
            return BlockNo;
        }

        public void setBlockNo(int BlockNo) {
            this.BlockNo = BlockNo;
        }

        public int getUnitNum() {
            return UnitNum;
        }

        public void setUnitNum(int UnitNum) {
            this.UnitNum = UnitNum;
        }

        public String getWaitTime() {
            return WaitTime;
        }

        public void setWaitTime(String WaitTime) {
            this.WaitTime = WaitTime;
        }

        public int getWaitSeconds() {
            return WaitSeconds;
        }

        public void setWaitSeconds(int WaitSeconds) {
            this.WaitSeconds = WaitSeconds;
        }
    }

    /**
     * One finished block entry, shaped like the OpenedBlocks sample. latestBean also uses this
     * type for its OpenedBlocks list.
     */
    public static class OpenedBlocksBean {
        /**
         * Avatar :
         * NickName :
         * PayPiz : 10
         * Profit :
         * ROI :
         * MineBlockId :
         * BlockNo : 0
         * AwardTime :
         */

        private String Avatar;
        private String NickName;
        /**
         * PayPiz is int while Profit and ROI are String, so only PayPiz can be used in arithmetic
         * without parsing. The sample's 10 is stored as 10.
         */
        private int PayPiz;
        private String Profit;
        private String ROI;
        private String MineBlockId;
        private int BlockNo;
        private String AwardTime;
        /**
         * Neither flag appears among the OpenedBlocks sample keys above, so unless a setter runs,
         * both stay false.
         */
        boolean IsJoined;

        public boolean isJoined() {
            return IsJoined;
        }

        public void setJoined(boolean joined) {
            IsJoined = joined;
        }

        public boolean isAward() {
            return IsAward;
        }

        public void setAward(boolean award) {
            IsAward = award;
        }

        /**
         * Declared after its accessors; Java resolves fields regardless of source order, so
         * isAward and setAward above still read and write this field.
         */
        boolean IsAward;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getPayPiz() {
            return PayPiz;
        }

        public void setPayPiz(int PayPiz) {
            this.PayPiz = PayPiz;
        }

        public String getProfit() {
            return Profit;
        }

        public void setProfit(String Profit) {
            this.Profit = Profit;
        }

        public String getROI() {
            return ROI;
        }

        public void setROI(String ROI) {
            this.ROI = ROI;
        }

        public String getMineBlockId() {
            return MineBlockId;
        }

        public void setMineBlockId(String MineBlockId) {
            this.MineBlockId = MineBlockId;
        }

        public int getBlockNo() {
            return BlockNo;
        }

        public void setBlockNo(int BlockNo) {
            this.BlockNo = BlockNo;
        }

        public String getAwardTime() {
            return AwardTime;
        }

        public void setAwardTime(String AwardTime) {
            this.AwardTime = AwardTime;
        }
    }
}
