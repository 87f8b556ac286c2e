/*
 * Pairs a circle category id and name with a type that callers check to find the picture-post
 * category.
 */
package com.user.quhua.model.entity;

/**
 * A circle category; type 2 is the picture-post category.
 */
public class CircleCategoryEntity {
    private int id;
    private String name;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
