/*
 * Holds a topic row with its title, thumbnail, description, topicNum and follow flag. It has no
 * setters, so a follow change is not stored here.
 */
package com.user.quhua.model.entity;

/**
 * A circle topic; is_follow is 1 when the user follows it.
 */
public class TopicEntity {
    private int id;
    private String title;
    private String thumb;
    private String topic_desc;
    private int topicNum;
    /**
     * is_follow is named in snake case, unlike isFollow on works and users.
     */
    private int is_follow;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTopic_desc() {
        return topic_desc;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
