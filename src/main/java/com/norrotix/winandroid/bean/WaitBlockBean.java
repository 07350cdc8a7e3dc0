/*
 * Wraps a list of waiting block entries, each a BlocksBean with a product name, block number, id
 * text, time text and a wait count. It is a separate type from StarHomeCoutBean.WaitBlocksBean and
 * has different fields, so the two cannot stand in for each other.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class WaitBlockBean {

    /**
     * Null until setBlocks runs, and getBlocks returns this same list object rather than a copy.
     */
    private List<BlocksBean> Blocks;

    public List<BlocksBean> getBlocks() {
        return Blocks;
    }

    public void setBlocks(List<BlocksBean> Blocks) {
        this.Blocks = Blocks;
    }

    public static class BlocksBean {
        /**
         * ProductName :  isis,
         * BlockNo : 1,
         * MineBlockId: “0c41c403e097a68776d68468438f8f077503e237848821fb761ffcc5766a5f3c”,
         * Time :
         * WaitSeconds: 2322
         */

        private String ProductName;
        private int BlockNo;
        private String MineBlockId;
        private String Time;
        /**
         * Plain int, stored as given, for example 2322 from the sample; nothing here counts it
         * down or ties it to Time.
         */
        private int WaitSeconds;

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

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public int getWaitSeconds() {
            return WaitSeconds;
        }

        public void setWaitSeconds(int WaitSeconds) {
            this.WaitSeconds = WaitSeconds;
        }
    }
}
