/*
 * Holds a work's detail page data; every field is read only after loading.
 */
package com.user.quhua.model.entity;

/**
 * A work's detail: sum is its popularity, follow_sum its followers, isFollow 1 when the user follows it.
 */
public class ComicThemeEntity {
    private int id;
    private String title;
    private String thumb;
    private String author;
    /**
     * desc is the work's description text.
     */
    private String desc;
    private int sum;
    private int follow_sum;
    /**
     * isFollow has no setter, so this object does not reflect a follow made after loading.
     */
    private int isFollow;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getAuthor() {
        return author;
    }

    public String getDesc() {
        return desc;
    }

    public int getSum() {
        return sum;
    }

    public int getFollow_sum() {
        return follow_sum;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
