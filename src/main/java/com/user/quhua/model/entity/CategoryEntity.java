/*
 * Pairs a category id with its display name; both fields are read only.
 */
package com.user.quhua.model.entity;

/**
 * A comic category.
 */
public class CategoryEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
