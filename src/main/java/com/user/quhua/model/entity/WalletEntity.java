/*
 * Holds the wallet page: the coin balance, the VIP text and end date, and the top-up items to pick
 * from. Each FullXcoinsBean keeps a local selected flag, so the list itself records which item is
 * chosen.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * The wallet: the user's coins, VIP text and end date, and the top-up items.
 */
public class WalletEntity {
    private int xcoin;
    private String userVipInfo;
    /**
     * userVipDate is a long, wide enough to hold a timestamp.
     */
    private long userVipDate;
    private List<FullXcoinsBean> fullXcoins;

    public int getXcoin() {
        return xcoin;
    }

    public String getUserVipInfo() {
        return userVipInfo;
    }

    public long getUserVipDate() {
        return userVipDate;
    }

    public List<FullXcoinsBean> getFullXcoins() {
        return fullXcoins;
    }

    /**
     * A top-up item: type 1 coins (title is the coin count), type 2 VIP; isFirst 1 for the first top-up offer.
     */
    public static class FullXcoinsBean {
        private int type;
        private String title;
        private int price;
        private int isFirst;
        /**
         * This isVip belongs to the item and is separate from the user's isVip in
         * SelfCenterEntity.
         */
        private int isVip;
        private String centerInfo;
        /**
         * selected defaults to false. setSelected marks an item, and keeping only one item
         * selected is left to the caller.
         */
        private boolean selected;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getCenterInfo() {
            return centerInfo;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
