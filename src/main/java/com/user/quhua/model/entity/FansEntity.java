/*
 * Holds one row of a fans or follows list. All fields are read only, so toggling a follow does not
 * change isFollow in this object.
 */
package com.user.quhua.model.entity;

/**
 * A user in a fans or follows list; isFollow is 1 when the current user follows them.
 */
public class FansEntity {
    private long uid;
    private String nickname;
    private String userface;
    private String sign;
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

    public String getSign() {
        return sign;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
