/*
 * Holds a home-page topic tile: its id, title and thumbnail, all read only.
 */
package com.user.quhua.model.entity;

/**
 * A topic shown on the home page.
 */
public class HomeTopicEntity {
    private int id;
    private String title;
    private String thumb;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }
}
