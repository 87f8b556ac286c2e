package com.user.quhua.model.entity;

import java.util.List;

/**
 * Results of one search over works and circle posts.
 */
public class SearchAllEntity {
    private List<WorkEntity> works;
    private List<CircleMsgEntity> articles;

    public List<WorkEntity> getWorks() {
        return works;
    }

    public List<CircleMsgEntity> getArticles() {
        return articles;
    }
}
