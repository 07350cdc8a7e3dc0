/*
 * Describes one coin's balances and allowed actions: string amounts, five boolean flags and a list
 * of account records. It resembles AsstesBean.CoinAssetsBean but is not Serializable, lacks the
 * price-change and Gusd fields, and adds two Piz0 amounts.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class CoinAssetBean {

    /**
     * Amounts are Strings, so null means absent, and callers parse them before doing arithmetic.
     */
    private String Coin, SmallIconUrl, Amount, RmbAmount, Piz0RmbAmount, Piz0Amount;
    /**
     * Each flag defaults to false when never set.
     */
    private boolean CanTransferToAocx, CanTransferFromAocx, CanRecharge, CanWithdrawal, CanExchange;
    /**
     * The element type is borrowed from RechargeBean, so changing RechargeBean.AccountsBean
     * changes what this list holds.
     */
    private List<RechargeBean.AccountsBean> Accounts;


    public String getPiz0Amount() {
        return Piz0Amount;
    }

    public void setPiz0Amount(String piz0Amount) {
        Piz0Amount = piz0Amount;
    }

    /**
     * Piz0RmbAmount and Piz0Amount are independent strings; neither is derived from the other
     * here.
     */
    public String getPiz0RmbAmount() {
        return Piz0RmbAmount;
    }

    public void setPiz0RmbAmount(String piz0RmbAmount) {
        Piz0RmbAmount = piz0RmbAmount;
    }

    public List<RechargeBean.AccountsBean> getAccounts() {
        // Returned as is, so it may be null, unlike the null-safe list getters in AsstesBean.
        return Accounts;
    }

    public void setAccounts(List<RechargeBean.AccountsBean> Accounts) {
        this.Accounts = Accounts;
    }

    public String getCoin() {
        return Coin;
    }

    public void setCoin(String Coin) {
        this.Coin = Coin;
    }

    public String getSmallIconUrl() {
        return SmallIconUrl;
    }

    public void setSmallIconUrl(String SmallIconUrl) {
        this.SmallIconUrl = SmallIconUrl;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getRmbAmount() {
        return RmbAmount;
    }

    public void setRmbAmount(String RmbAmount) {
        this.RmbAmount = RmbAmount;
    }

    public boolean isCanTransferToAocx() {
        return CanTransferToAocx;
    }

    public void setCanTransferToAocx(boolean CanTransferToAocx) {
        this.CanTransferToAocx = CanTransferToAocx;
    }

    public boolean isCanTransferFromAocx() {
        return CanTransferFromAocx;
    }

    public void setCanTransferFromAocx(boolean CanTransferFromAocx) {
        this.CanTransferFromAocx = CanTransferFromAocx;
    }

    public boolean isCanRecharge() {
        return CanRecharge;
    }

    public void setCanRecharge(boolean CanRecharge) {
        this.CanRecharge = CanRecharge;
    }

    public boolean isCanWithdrawal() {
        return CanWithdrawal;
    }

    public void setCanWithdrawal(boolean CanWithdrawal) {
        this.CanWithdrawal = CanWithdrawal;
    }

    public boolean isCanExchange() {
        return CanExchange;
    }

    public void setCanExchange(boolean CanExchange) {
        this.CanExchange = CanExchange;
    }
}
