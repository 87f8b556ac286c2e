/*
 * Holds a topic's header fields together with one page of its posts, so one reply fills both. page
 * and pagecount tell whether more posts can be loaded. Like TopicEntity, it has no setters, so
 * is_follow stays as loaded.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * A topic with one page of its posts; is_follow is 1 when the user follows it.
 */
public class TopicDetailEntity {
    private int id;
    private String title;
    private String thumb;
    private int topicNum;
    private int is_follow;
    private String topic_desc;
    /**
     * Posts reuse CircleMsgEntity, the same type as the circle list.
     */
    private List<CircleMsgEntity> list;
    private int page;
    private int pagecount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getTopic_desc() {
        return topic_desc;
    }

    public List<CircleMsgEntity> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
