/*
 * Carries a list of blocks, each with string identifiers and amounts, three int counters and a
 * picked flag; it only stores and returns values. Unlike the asset bean, getBlocks returns the
 * field as is, so it can be null and callers must check before iterating.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class AwardBlocksBean {

    private List<BlocksBean> Blocks;

    public List<BlocksBean> getBlocks() {
        return Blocks;
    }

    public void setBlocks(List<BlocksBean> Blocks) {
        this.Blocks = Blocks;
    }

    /**
     * This BlocksBean is a separate type from the identically named nested classes in the other
     * beans, although FailBlockBean's version holds the same fields minus CoinCode and Amount; a
     * value of one cannot be assigned to the other.
     */
    public static class BlocksBean {

        private String MineBlockId, PIS, Time, ProductName, CoinCode, Amount;
        /**
         * Ints read as 0 when unset, so a 0 BlockNo or AccountId cannot be told apart from a
         * missing one.
         */
        private int BlockNo, PayUnit, AccountId;
        private boolean HasPicked;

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

        public String getMineBlockId() {
            return MineBlockId;
        }

        public void setMineBlockId(String MineBlockId) {
            this.MineBlockId = MineBlockId;
        }

        public int getPayUnit() {
            return PayUnit;
        }

        public void setPayUnit(int PayUnit) {
            this.PayUnit = PayUnit;
        }

        public String getPIS() {
            return PIS;
        }

        public void setPIS(String PIS) {
            this.PIS = PIS;
        }

        public int getAccountId() {
            return AccountId;
        }

        public void setAccountId(int AccountId) {
            this.AccountId = AccountId;
        }

        public boolean isHasPicked() {
            return HasPicked;
        }

        public void setHasPicked(boolean HasPicked) {
            this.HasPicked = HasPicked;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getCoinCode() {
            return CoinCode;
        }

        public void setCoinCode(String CoinCode) {
            this.CoinCode = CoinCode;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }
    }
}
