/*
 * Holds one reply in a comment thread: the sender's id, name and avatar, the receiver's name, the
 * text and the time. Only the sender has an id, so the receiver can be shown by name only.
 */
package com.user.quhua.model.entity;

/**
 * A reply under a circle comment, from one user to another.
 */
public class CommentDetailEntity {
    private int id;
    /**
     * fromUid is an int, unlike the long user ids elsewhere.
     */
    private int fromUid;
    private String fromNickname;
    private String fromUserface;
    private String toNickname;
    private String content;
    private String time;

    public int getId() {
        return id;
    }

    public int getFromUid() {
        return fromUid;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getFromUserface() {
        return fromUserface;
    }


    public String getToNickname() {
        return toNickname;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
