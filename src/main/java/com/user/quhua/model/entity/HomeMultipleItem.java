/*
 * Models every row of the home grid with one class. The server sends sections, and
 * buildListToHomeItemStyle turns a section's works into rows by setting their style. getItemType
 * maps that style to a view type, and getSpanSize maps the view type to a width out of 6. Call
 * buildListToHomeItemStyle before adding works to the adapter, or their style is whatever the
 * server sent.
 */
package com.user.quhua.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of the home grid (6 spans). The server sends sections: style 1, 2 or 3 is a titled section
 * (a header row whose tap opens the section's list by type and category) whose works in list are
 * shown one, two or three per row; style 4 is a single link row (web_url, book_id, chapter_id,
 * jump_type as in AdEntity). The works of a section get style 10, 20 or 30.
 */
public class HomeMultipleItem implements MultiItemEntity {
    /**
     * These are the view types returned by getItemType. TYPE_HEADER 0 is never a sent style; it is
     * the type that styles 1 to 3 map to.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_LINK = 4;
    public static final int TYPE_ONE = 10;
    public static final int TYPE_TWO = 20;
    public static final int TYPE_THREE = 30;

    private int id;
    private String title;
    private String thumb;
    private String desc;
    private int style;
    private int type;
    private int category;
    private String web_url;
    private int book_id;
    private int chapter_id;
    private int jump_type;
    private List<HomeMultipleItem> list;

    /**
     * The section's works as rows of the section's layout.
     */
    public List<HomeMultipleItem> buildListToHomeItemStyle() {
        // list must not be null, or the loop throws. The works are changed in place, and the same
        // list is returned.
        for (HomeMultipleItem item : list) {
            // For example, section style 2 gives each work style 20, which is TYPE_TWO, two works
            // per row.
            item.setStyle(style * 10);
        }
        return list;
    }

    @Override
    public int getItemType() {
        // Styles below 10 are section rows: 4 is a link row, and every other value becomes a
        // header. Styles 10, 20 and 30 pass through unchanged.
        if (style < TYPE_ONE) {
            return style == TYPE_LINK ? TYPE_LINK : TYPE_HEADER;
        }
        return style;
    }

    public int getSpanSize() {
        switch (getItemType()) {
            // Widths out of 6: TYPE_TWO takes 3, so two fit per row, and TYPE_THREE takes 2, so
            // three fit. Headers, links and TYPE_ONE take all 6.
            case TYPE_TWO:
                return 3;
            case TYPE_THREE:
                return 2;
            default:
                return 6;
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDesc() {
        return desc;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public String getWeb_url() {
        return web_url;
    }

    public int getBook_id() {
        return book_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public int getJump_type() {
        return jump_type;
    }
}
