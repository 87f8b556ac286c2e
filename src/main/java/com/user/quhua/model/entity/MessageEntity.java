/*
 * Holds one user message with a title, content and a time string. It has no setters, so it is read
 * only.
 */
package com.user.quhua.model.entity;

/**
 * A message to the user.
 */
public class MessageEntity {
    private int id;
    private String title;
    private String content;
    private String time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
