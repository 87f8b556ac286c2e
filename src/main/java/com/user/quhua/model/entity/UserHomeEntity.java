/*
 * Holds another user's home page: profile text and images, fan, follow and praise counts, and the
 * follow flag. No field has a setter, so following from this page does not change isFollow or
 * fansNum here. For example, fansNum stays at 10 until the page is loaded again.
 */
package com.user.quhua.model.entity;

/**
 * A user's home page; isFollow is 1 when the current user follows them.
 */
public class UserHomeEntity {
    private long uid;
    private String nickname;
    private String userface;
    private String cover;
    private String sign;
    private int fansNum;
    private int followNum;
    private int praiseNum;
    private int isFollow;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserface() {
        return userface;
    }

    public String getCover() {
        return cover;
    }

    public String getSign() {
        return sign;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
