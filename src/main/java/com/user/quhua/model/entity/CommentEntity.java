/*
 * Holds one chapter comment. isPraise and num have setters, so a like can update the flag and the
 * count together.
 */
package com.user.quhua.model.entity;

/**
 * A comment on a comic chapter; isPraise is 1 when the user liked it, num is its like count.
 */
public class CommentEntity {
    private int id;
    /**
     * uid is a long, as in the other user entities.
     */
    private long uid;
    private String nickname;
    private String userface;
    private String content;
    private String time;
    /**
     * num counts all likes and includes the user's own. For example, num 4 with isPraise 1 means
     * three likes come from others.
     */
    private int isPraise;
    private int num;

    public int getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserface() {
        return userface;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
