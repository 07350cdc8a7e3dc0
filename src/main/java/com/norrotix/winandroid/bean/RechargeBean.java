/*
 * Holds a possibly null list of account records, each with type, amount, status and time kept as
 * Strings with no parsing or validation.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class RechargeBean {

    private List<AccountsBean> Accounts;

    public List<AccountsBean> getAccounts() {
        return Accounts;
    }

    public void setAccounts(List<AccountsBean> Accounts) {
        this.Accounts = Accounts;
    }

    /**
     * CoinAssetBean also uses this nested type for its Accounts list, so field changes here affect
     * both beans.
     */
    public static class AccountsBean {

        private String Type;
        private String Amount;
        /**
         * Status is free text; nothing here restricts it to a set of values.
         */
        private String Status;
        private String Time;

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }
    }
}
