/*
 * Wraps one list of bought chapter ids, read only through its getter.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * The chapters of a work that the user has bought.
 */
public class BoughtEntity {
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }
}
