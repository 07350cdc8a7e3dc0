/*
 * Holds a list of per-miner payment rows: identifiers, product name and icon strings, a payment
 * amount string and four ints. Both classes implement Serializable, so a whole PayBean can be
 * serialized with its list, and the list getter may return null.
 */
package com.norrotix.winandroid.bean;

import java.io.Serializable;
import java.util.List;

public class PayBean implements Serializable{

    private List<MinersBean> Miners;

    public List<MinersBean> getMiners() {
        return Miners;
    }

    public void setMiners(List<MinersBean> miners) {
        Miners = miners;
    }

    /**
     * Must remain Serializable: serializing PayBean walks every list element, and a
     * non-serializable one throws NotSerializableException. Neither class declares a
     * serialVersionUID, so the JVM derives one from the class shape, and adding or removing fields
     * breaks reading earlier serialized copies.
     */
    public static class MinersBean implements Serializable{

        private String MinerId;
        private String ProductIcon;
        private String ProductName;
        private String PayPiz;
        private int MyUnit;
        private int PayUnit;
        private int BlockNo;
        /**
         * Progress, like the other ints, reads 0 when unset.
         */
        private int Progress;


        public String getMinerId() {
            return MinerId;
        }

        public void setMinerId(String MinerId) {
            this.MinerId = MinerId;
        }

        public String getProductIcon() {
            return ProductIcon;
        }

        public void setProductIcon(String ProductIcon) {
            this.ProductIcon = ProductIcon;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getMyUnit() {
            return MyUnit;
        }

        public void setMyUnit(int MyUnit) {
            this.MyUnit = MyUnit;
        }

        public int getPayUnit() {
            return PayUnit;
        }

        public void setPayUnit(int PayUnit) {
            this.PayUnit = PayUnit;
        }

        public String getPayPiz() {
            return PayPiz;
        }

        public void setPayPiz(String PayPiz) {
            this.PayPiz = PayPiz;
        }

        public int getBlockNo() {
            return BlockNo;
        }

        public void setBlockNo(int BlockNo) {
            this.BlockNo = BlockNo;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int progress) {
            Progress = progress;
        }
    }
}
