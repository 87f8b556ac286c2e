/*
 * Holds one topic-page banner: its id, image thumb and the url to open, all read only.
 */
package com.user.quhua.model.entity;

/**
 * A banner of the topic page.
 */
public class TopicBannerEntity {
    private int id;
    private String thumb;
    private String url;

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
