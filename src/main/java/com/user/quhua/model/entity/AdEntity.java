/*
 * Holds one ad and turns a tap on it into navigation. handle reads jump_type and opens the web
 * page, the work page or the reader, using the ids set on this object. The setters fill the jump
 * fields in code, while the display fields are read only.
 */
package com.user.quhua.model.entity;

import android.content.Context;
import android.text.TextUtils;

import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.HtmlActivity;

/**
 * An ad of one slot: status 0 means no ad; image is shown for times milliseconds; a tap goes where
 * jump_type says (1 the web page url, 2 the work book_id, 3 its chapter chapter_id). Circle-list
 * ads also carry the poster's name, picture and title.
 */
public class AdEntity {
    /**
     * Only the value 0 has a meaning given here; other values are not checked in this class.
     */
    private int status;
    private String image;
    private int times;
    private String url;
    private int book_id;
    private int chapter_id;
    private int jump_type;
    private String userName;
    private String userPic;
    private String userTitle;

    /**
     * Opens what the ad links to.
     */
    public void handle(Context context) {
        // A jump_type other than 1, 2 or 3 does nothing, including the default 0.
        switch (jump_type) {
            case 1:
                // TextUtils.isEmpty covers both null and "", so an ad with no url opens no page.
                if (!TextUtils.isEmpty(url)) {
                    HtmlActivity.start(context, url);
                }
                break;
            case 2:
                ComicThemeActivity.start(context, book_id);
                break;
            case 3:
                // A chapter jump needs both book_id and chapter_id set, because the reader is
                // started with the pair.
                ComicReadActivity.start(context, book_id, chapter_id);
                break;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public int getTimes() {
        return times;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }
}
