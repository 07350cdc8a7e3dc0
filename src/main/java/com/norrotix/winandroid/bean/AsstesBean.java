/*
 * Holds an account's asset summary: nine String totals and two lists of per-coin entries, each
 * entry carrying string amounts, price-change strings and five permission flags. Nothing is
 * computed here; amounts stay as strings, so any arithmetic or formatting happens in callers. Both
 * classes are Serializable, so an instance can be serialized whole together with its lists, and
 * the two list getters never return null.
 */
package com.norrotix.winandroid.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AsstesBean implements Serializable {

    /**
     * All nine totals are Strings, not numbers, so a missing value is null rather than zero, and
     * callers must parse before comparing or summing.
     */
    private String TotalPIZ, TotalRMB, GamePIZ, CashPIZ, LockPiz, PIS, PISRmb, YesterdayPisPiz, YesterdayPisPizRmb;
    /**
     * CoinAssets and TopCoinAssets share the nested entry type; nothing here links the two lists
     * or checks that one is a subset of the other.
     */
    private List<CoinAssetsBean> CoinAssets;
    private List<CoinAssetsBean> TopCoinAssets;


    public String getTotalPIZ() {
        return TotalPIZ;
    }

    public void setTotalPIZ(String totalPIZ) {
        TotalPIZ = totalPIZ;
    }

    public String getTotalRMB() {
        return TotalRMB;
    }

    public void setTotalRMB(String totalRMB) {
        TotalRMB = totalRMB;
    }

    public String getGamePIZ() {
        return GamePIZ;
    }

    public void setGamePIZ(String gamePIZ) {
        GamePIZ = gamePIZ;
    }

    public String getCashPIZ() {
        return CashPIZ;
    }

    public void setCashPIZ(String cashPIZ) {
        CashPIZ = cashPIZ;
    }

    public String getLockPiz() {
        return LockPiz;
    }

    public void setLockPiz(String lockPiz) {
        LockPiz = lockPiz;
    }

    public String getPIS() {
        return PIS;
    }

    public void setPIS(String PIS) {
        this.PIS = PIS;
    }

    public String getPISRmb() {
        return PISRmb;
    }

    public void setPISRmb(String PISRmb) {
        this.PISRmb = PISRmb;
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

    public List<CoinAssetsBean> getCoinAssets() {
        // A null list yields a fresh empty ArrayList that is not stored back, so items added to it
        // are lost; a non-null list is returned by reference, so changes to it alter this bean.
        if (CoinAssets == null) return new ArrayList<>();
        else return CoinAssets;
    }

    public void setCoinAssets(List<CoinAssetsBean> coinAssets) {
        CoinAssets = coinAssets;
    }

    public List<CoinAssetsBean> getTopCoinAssets() {
        // Same null handling as getCoinAssets: each call made while the field is null creates a
        // new empty list.
        if (TopCoinAssets == null) return new ArrayList<>();
        else return TopCoinAssets;
    }

    public void setTopCoinAssets(List<CoinAssetsBean> topCoinAssets) {
        TopCoinAssets = topCoinAssets;
    }

    /**
     * Nested and static, so it needs no outer instance; it must stay Serializable, because
     * serializing the outer bean also serializes every element of its lists, and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class CoinAssetsBean implements Serializable {

        private String Coin, SmallIconUrl, Amount, RmbAmount, Gusd, PriceChangeValue, PriceChangeRatio;
        /**
         * The five flags default to false when never set, so an entry with no permission data
         * behaves as if every action were disallowed.
         */
        private boolean CanTransferToAocx, CanTransferFromAocx, CanRecharge, CanWithdrawal, CanExchange;

        public String getCoin() {
            return Coin;
        }

        public void setCoin(String coin) {
            Coin = coin;
        }

        public String getSmallIconUrl() {
            return SmallIconUrl;
        }

        public void setSmallIconUrl(String smallIconUrl) {
            SmallIconUrl = smallIconUrl;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getRmbAmount() {
            return RmbAmount;
        }

        public void setRmbAmount(String rmbAmount) {
            RmbAmount = rmbAmount;
        }

        public boolean isCanTransferToAocx() {
            return CanTransferToAocx;
        }

        public void setCanTransferToAocx(boolean canTransferToAocx) {
            CanTransferToAocx = canTransferToAocx;
        }

        public boolean isCanTransferFromAocx() {
            return CanTransferFromAocx;
        }

        public void setCanTransferFromAocx(boolean canTransferFromAocx) {
            CanTransferFromAocx = canTransferFromAocx;
        }

        public boolean isCanRecharge() {
            return CanRecharge;
        }

        public void setCanRecharge(boolean canRecharge) {
            CanRecharge = canRecharge;
        }

        public boolean isCanWithdrawal() {
            return CanWithdrawal;
        }

        public void setCanWithdrawal(boolean canWithdrawal) {
            CanWithdrawal = canWithdrawal;
        }

        public boolean isCanExchange() {
            return CanExchange;
        }

        public void setCanExchange(boolean canExchange) {
            CanExchange = canExchange;
        }

        public String getGusd() {
            return Gusd;
        }

        public void setGusd(String gusd) {
            Gusd = gusd;
        }

        public String getPriceChangeValue() {
            return PriceChangeValue;
        }

        public void setPriceChangeValue(String priceChangeValue) {
            PriceChangeValue = priceChangeValue;
        }

        public String getPriceChangeRatio() {
            return PriceChangeRatio;
        }

        public void setPriceChangeRatio(String priceChangeRatio) {
            PriceChangeRatio = priceChangeRatio;
        }
    }
}
