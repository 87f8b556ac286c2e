/*
 * Pairs a report reason id with the text shown for it; both are read only.
 */
package com.user.quhua.model.entity;

/**
 * A reason that a post can be reported for.
 */
public class ReportContentEntity {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
