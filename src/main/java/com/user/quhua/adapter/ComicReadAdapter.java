/*
 * Binds each page's picture address into one image row, in list order, one row per page.
 */
package com.user.quhua.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.util.PicLoad;

/**
 * The pages of a chapter, one picture a row.
 */
public class ComicReadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ComicReadAdapter() {
        super(R.layout.item_comic_read);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String page) {
        PicLoad.load(getContext(), page, holder.getView(R.id.img));
    }
}
