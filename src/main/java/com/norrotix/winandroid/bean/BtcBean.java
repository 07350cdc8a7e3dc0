/*
 * Holds a possibly null list of entries, each pairing an int block number with a hash string;
 * values are stored and returned without checks.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class BtcBean {

    private List<BlocksBean> Blocks;


    public List<BlocksBean> getBlocks() {
        return Blocks;
    }

    public void setBlocks(List<BlocksBean> Blocks) {
        this.Blocks = Blocks;
    }

    public static class BlocksBean {
        /**
         * BtcBlockNo reads 0 when never set.
         */
        private int BtcBlockNo;
        private String BtcHash;

        public int getBtcBlockNo() {
            return BtcBlockNo;
        }

        public void setBtcBlockNo(int BtcBlockNo) {
            this.BtcBlockNo = BtcBlockNo;
        }

        public String getBtcHash() {
            return BtcHash;
        }

        public void setBtcHash(String BtcHash) {
            this.BtcHash = BtcHash;
        }
    }
}
