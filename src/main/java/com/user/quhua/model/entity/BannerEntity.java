/*
 * Holds one home banner slide. Its getters return what was loaded, and only thumb and adEntity
 * have setters, so a slide can be built in code around an ad.
 */
package com.user.quhua.model.entity;

/**
 * A home banner slide. tag: 1 none, 2 open the work, 3 read the chapter, 4 open the url; adEntity is set on slides made from an ad.
 */
public class BannerEntity {
    /**
     * tag decides which of work_id, chapter_id or url a tap uses; tag 3 needs both ids.
     */
    private int tag;
    private int work_id;
    private int chapter_id;
    private String url;
    private String thumb;
    private AdEntity adEntity;

    public int getTag() {
        return tag;
    }

    public int getWork_id() {
        return work_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public String getUrl() {
        return url;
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
