/*
 * Binds each of the user's own works into item_own_work with title, description and cover. No
 * child clicks are registered, so only whole-row clicks reach the owner.
 */
package com.user.quhua.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.util.PicLoad;

/**
 * Rows of the user's own works.
 */
public class OwnWorkAdapter extends BaseQuickAdapter<WorkEntity, BaseViewHolder> {

    public OwnWorkAdapter() {
        super(R.layout.item_own_work);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WorkEntity item) {
        holder.setText(R.id.tvTitle, item.getTitle()).setText(R.id.tvDesc, item.getDesc());
        PicLoad.load(getContext(), item.getThumb(), holder.getView(R.id.imgCover));
    }
}
