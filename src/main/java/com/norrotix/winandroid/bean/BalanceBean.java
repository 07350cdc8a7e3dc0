/*
 * Holds a list of coin and amount string pairs; the list getter may return null.
 */
package com.norrotix.winandroid.bean;

import java.util.List;

public class BalanceBean {

    private List<CoinsBean> Coins;

    public List<CoinsBean> getCoins() {
        return Coins;
    }

    public void setCoins(List<CoinsBean> Coins) {
        this.Coins = Coins;
    }

    public static class CoinsBean {

        private String Coin, Amount;

        public CoinsBean() {
        }

        /**
         * The second argument is stored in Amount, the same field that getBalance and setBalance
         * use.
         */
        public CoinsBean(String coin, String balance) {
            Coin = coin;
            Amount = balance;
        }

        public String getCoin() {
            return Coin;
        }

        public void setCoin(String Coin) {
            this.Coin = Coin;
        }

        // The balance is stored in the "Amount" field.
        public String getBalance() {
            // Field-based mapping sees this value as Amount, while JavaBeans property
            // introspection names it balance.
            return Amount;
        }

        public void setBalance(String Amount) {
            this.Amount = Amount;
        }
    }
}
