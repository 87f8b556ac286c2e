/*
 * Wraps the work list of one search; each entry is a WorkEntity.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * The works found by one search.
 */
public class SearchAllEntity {
    private List<WorkEntity> works;

    public List<WorkEntity> getWorks() {
        return works;
    }
}
