/*
 * Holds one row of a chapter list. The ids, title and price are read only, while thumb and
 * adEntity have setters so an ad row can be built in code.
 */
package com.user.quhua.model.entity;

/**
 * A chapter in a work's chapter list (price 0 is free); an ad row carries adEntity instead.
 */
public class ComicChapterEntity {
    private int workId;
    private int chapterId;
    private String title;
    /**
     * A price of 0 marks a free chapter; any other value is what the chapter costs.
     */
    private int price;
    private String thumb;
    /**
     * Stays null unless setAdEntity is called.
     */
    private AdEntity adEntity;

    public int getWorkId() {
        return workId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }
}
