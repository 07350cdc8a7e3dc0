/*
 * Holds a possibly null list of miner entries, each pairing a string MinerId with an int MaxUnit
 * that reads 0 when unset.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class MaxUnitBean {


    private List<MinersBean> Miners;

    public List<MinersBean> getMiners() {
        return Miners;
    }

    public void setMiners(List<MinersBean> Miners) {
        this.Miners = Miners;
    }

    /**
     * Separate from PayBean.MinersBean and the db MinersBean despite the shared name.
     */
    public static class MinersBean {

        private String MinerId;
        private int MaxUnit;

        public String getMinerId() {
            return MinerId;
        }

        public void setMinerId(String MinerId) {
            this.MinerId = MinerId;
        }

        public int getMaxUnit() {
            return MaxUnit;
        }

        public void setMaxUnit(int MaxUnit) {
            this.MaxUnit = MaxUnit;
        }
    }
}
