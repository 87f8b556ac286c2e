/*
 * Holds the counts and flags shown on the user center page, all read only after loading.
 */
package com.user.quhua.model.entity;

/**
 * The user center counts: isVip above 1 is a VIP, isAuthor 1 an author, haveMsg the unread messages.
 */
public class SelfCenterEntity {
    /**
     * id is a long, like the user ids in other entities.
     */
    private long id;
    private int praiseNum;
    /**
     * isAuthor marks an author only at exactly 1.
     */
    private int isAuthor;
    /**
     * isVip is a level rather than a 0/1 flag: 1 is not VIP, and 2 or more is.
     */
    private int isVip;
    private int fansNum;
    private int xcoin;
    private int integral;
    private int works;
    private int articleNum;
    private String sign;
    /**
     * haveMsg counts unread messages, so 0 means none.
     */
    private int haveMsg;

    public long getId() {
        return id;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getXcoin() {
        return xcoin;
    }

    public int getIntegral() {
        return integral;
    }

    public int getWorks() {
        return works;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public String getSign() {
        return sign;
    }

    public int getHaveMsg() {
        return haveMsg;
    }
}
