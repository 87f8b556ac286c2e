/*
 * Holds one chapter as loaded for the reader: page entries in contents, the ids and titles of the
 * chapter and its work, links to the neighbouring chapters, the price bean and the bought list.
 * Only commentSum has a setter, so it is the one count that can be updated after loading.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * A chapter to read: its pages, neighbours (isNext/isPrev 1 when there is one), and for a locked chapter its price; boughtEntity is set for a signed-in reader.
 */
public class ComicContentEntity {
    private int workId;
    private int chapterId;
    private String title;
    private String workTitle;
    private String workThumb;
    private int commentSum;
    private List<String> contents;
    /**
     * isNext and isPrev are 1 or 0 flags. nextChapterId and prevChapterId mean something only when
     * the matching flag is 1.
     */
    private int isNext;
    private int isPrev;
    private int nextChapterId;
    private int prevChapterId;
    /**
     * priceBean pairs the chapter price with the reader's coin balance, so one object tells
     * whether they can pay.
     */
    private PriceBean priceBean;
    /**
     * A chapter counts as bought when its id appears in getIds of this entity.
     */
    private BoughtEntity boughtEntity;

    public int getWorkId() {
        return workId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public String getWorkThumb() {
        return workThumb;
    }

    public int getCommentSum() {
        return commentSum;
    }

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public List<String> getContents() {
        return contents;
    }

    public int getIsNext() {
        return isNext;
    }

    public int getIsPrev() {
        return isPrev;
    }

    public int getNextChapterId() {
        return nextChapterId;
    }

    public int getPrevChapterId() {
        return prevChapterId;
    }

    public PriceBean getPriceBean() {
        return priceBean;
    }

    public BoughtEntity getBoughtEntity() {
        return boughtEntity;
    }

    /**
     * The price of a chapter or post and the user's coins.
     */
    public static class PriceBean {
        /**
         * Compare price with myXcoin: for example, a price of 30 against 20 coins leaves the
         * reader 10 short.
         */
        private int price;
        private int myXcoin;

        public int getPrice() {
            return price;
        }

        public int getMyXcoin() {
            return myXcoin;
        }
    }
}
