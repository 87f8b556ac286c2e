/*
 * Holds a work for lists and for reading history. The read fields and the setters for id, title
 * and thumb let a history entry be filled in code. compareTo orders entries by readTime, largest
 * first, so sorting history puts the latest read on top.
 */
package com.user.quhua.model.entity;

/**
 * A work in a list; isFollow is 1 when the user follows it. As a reading-history entry it also
 * holds the chapter last read and when, and history sorts newest first.
 */
public class WorkEntity implements Comparable<WorkEntity> {
    private int id;
    private String title;
    private String thumb;
    private String author;
    private String desc;
    /**
     * isFollow has a setter, so a follow toggle can update a list row in place.
     */
    private int isFollow;
    private int readChapterId;
    private String readChapterTitle;
    /**
     * readTime defaults to 0 on works not filled as history, so those sort last.
     */
    private long readTime;

    @Override
    public int compareTo(WorkEntity other) {
        // The arguments are swapped to sort in descending order. With this at 100 and other at
        // 200, Long.compare(200, 100) is 1, so this entry goes after the other. Long.compare also
        // avoids the overflow that subtraction could hit.
        return Long.compare(other.readTime, readTime);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAuthor() {
        return author;
    }

    public String getDesc() {
        return desc;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getReadChapterId() {
        return readChapterId;
    }

    public void setReadChapterId(int readChapterId) {
        this.readChapterId = readChapterId;
    }

    public String getReadChapterTitle() {
        return readChapterTitle;
    }

    public void setReadChapterTitle(String readChapterTitle) {
        this.readChapterTitle = readChapterTitle;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
