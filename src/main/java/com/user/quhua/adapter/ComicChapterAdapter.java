/*
 * Binds chapter and ad rows. Filtering folds rows to zero height instead of removing them, so
 * positions and data stay as loaded. The price label is chosen in a fixed order: free, then
 * bought, then the wait mark, then the price. The public fields are read on every bind, so the
 * owner must rebind the rows after it changes them.
 */
package com.user.quhua.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.util.PicLoad;

/**
 * Chapter rows (free, bought or priced; rows whose title lacks filterChapterKey fold away) and the
 * ad row. While showLoading is set and the bought chapters are not known, priced rows show a wait
 * mark instead of the price.
 */
public class ComicChapterAdapter extends BaseQuickAdapter<ComicChapterEntity, BaseViewHolder> {
    public BoughtEntity boughtEntity;
    public String filterChapterKey;
    public boolean showLoading;

    public ComicChapterAdapter() {
        super(R.layout.item_comic_chapter);
        addChildClickViewIds(R.id.imgAd);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ComicChapterEntity item) {
        boolean ad = item.getAdEntity() != null;
        holder.setGone(R.id.imgAd, !ad).setGone(R.id.layoutChapter, ad);
        // Ad rows are never filtered, and an empty or null key shows every chapter.
        boolean shown = ad || TextUtils.isEmpty(filterChapterKey) || item.getTitle().contains(filterChapterKey);
        // The height is set in both directions on every bind, because a recycled view keeps the
        // height from its last row. Example: key "extra" with title "Chapter 3" gives height 0.
        holder.itemView.getLayoutParams().height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        if (ad) {
            PicLoad.load(getContext(), item.getThumb(), holder.getView(R.id.imgAd));
            return;
        }
        String state;
        // Free comes first, so a chapter with price 0 reads as free even if its id is in the
        // bought list. Example: price 5, boughtEntity null and showLoading false shows the
        // chapter_price label for 5.
        if (item.getPrice() == 0) {
            state = getContext().getString(R.string.chapter_free);
        } else if (boughtEntity != null && boughtEntity.getIds().contains(item.getChapterId())) {
            state = getContext().getString(R.string.chapter_bought);
        } else if (showLoading && boughtEntity == null) {
            state = "…";
        } else {
            state = getContext().getString(R.string.chapter_price, item.getPrice());
        }
        holder.setText(R.id.tvTitle, item.getTitle()).setText(R.id.tvPrice, state);
    }
}
