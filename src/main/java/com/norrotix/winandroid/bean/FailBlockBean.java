/*
 * Holds a list of block records with string identifiers, three ints and a picked flag; it only
 * stores values, and getBlocks may return null.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class FailBlockBean {

    private List<BlocksBean> Blocks;

    public List<BlocksBean> getBlocks() {
        return Blocks;
    }

    public void setBlocks(List<BlocksBean> Blocks) {
        this.Blocks = Blocks;
    }

    /**
     * Has the same fields as AwardBlocksBean.BlocksBean except CoinCode and Amount, yet the two
     * are unrelated types, so code handling both must convert between them by hand.
     */
    public static class BlocksBean {

        private String MineBlockId, PIS, Time;
        /**
         * These ints read 0 when unset.
         */
        private int BlockNo, PayUnit, AccountId;
        /**
         * ProductName is declared apart from the other strings but is an ordinary String field
         * like them.
         */
        private String ProductName;
        /**
         * HasPicked defaults to false, so a record with no flag looks unpicked.
         */
        private boolean HasPicked;

        public String getMineBlockId() {
            return MineBlockId;
        }

        public void setMineBlockId(String mineBlockId) {
            MineBlockId = mineBlockId;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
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
    }
}
