/*
 * Holds a circle post with its author, text, pictures, topics and, in the detail view, a page of
 * comments. Setters exist for the fields that can change after loading: the like state and count,
 * the paid status, author and text, pictures, and the two flags ad and checked. The nested beans
 * are the picture, topic and comment rows. Comments reuse ResultListBean, so the page number and
 * page count travel with them.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * A circle post. status: 0 free, 1 paid and not bought, 2 bought; likeStatus 1 when the user liked it; commentList holds a page of its comments in the detail.
 */
public class CircleMsgEntity {
    private int articleId;
    private long userId;
    private String nickname;
    private String userface;
    private String text;
    private String time;
    /**
     * price is read together with status; it matters only while status is 1.
     */
    private int price;
    private int commentNum;
    private int likenum;
    /**
     * likeStatus and likenum both have setters, so a like can update the flag and the count
     * together.
     */
    private int likeStatus;
    /**
     * Because 2 means bought, setting status to 2 marks the post as bought in place.
     */
    private int status;
    private List<ImgBean> img;
    private List<TopicsBean> topics;
    /**
     * A generic page wrapper whose list is typed as a List of CommentBean.
     */
    private ResultListBean<List<CommentBean>> commentList;
    /**
     * ad and checked default to false and change only through setAd and setChecked.
     */
    private boolean ad;
    private boolean checked;

    public int getArticleId() {
        return articleId;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public int getPrice() {
        return price;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public ResultListBean<List<CommentBean>> getCommentList() {
        return commentList;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * A picture of a post.
     */
    public static class ImgBean {
        /**
         * Both image addresses have setters, so a picture row can be filled in code.
         */
        private String thumb;
        private String img;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }


    /**
     * A topic a post belongs to.
     */
    public static class TopicsBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }


    /**
     * A comment on a post (commetId) or, in my comments, on a comic chapter (id, work_id, chapter_id).
     */
    public static class CommentBean {
        private int id;
        /**
         * commetId is set on post comments, while id, work_id and chapter_id identify a chapter
         * comment. Which fields hold data depends on the list the bean came from.
         */
        private int commetId;
        private int articleId;
        /**
         * uid is a String here, unlike the long userId of the post.
         */
        private String uid;
        private String nickname;
        private String userface;
        private String content;
        private String time;
        private int likenum;
        /**
         * CommentBean has no setters, so its like state stays as loaded.
         */
        private int likeStatus;
        private int work_id;
        private int chapter_id;

        public int getId() {
            return id;
        }

        public int getCommetId() {
            return commetId;
        }

        public int getArticleId() {
            return articleId;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserface() {
            return userface;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getLikenum() {
            return likenum;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public int getWork_id() {
            return work_id;
        }

        public int getChapter_id() {
            return chapter_id;
        }
    }
}
