/*
 * Pairs a report type id with its title; both fields are read only.
 */
package com.user.quhua.model.entity;

/**
 * A type of user report.
 */
public class ReportTypeBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
