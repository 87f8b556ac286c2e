/*
 * Holds the id and title of a pinned topic post, read only after loading.
 */
package com.user.quhua.model.entity;

/**
 * A post pinned to the top of a topic.
 */
public class RoofPlacementEntity {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
