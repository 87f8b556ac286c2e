/*
 * Binds each reply under a comment. The header line is built from both nicknames through the
 * circle_reply_to format, and goodNum is registered so the owner can handle taps on it.
 */
package com.user.quhua.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.util.PicLoad;

/**
 * The replies under a comment, each from one user to another; a reply can be liked.
 */
public class CommentDetailAdapter extends BaseQuickAdapter<CommentDetailEntity, BaseViewHolder> {

    public CommentDetailAdapter() {
        super(R.layout.item_comment_detail);
        addChildClickViewIds(R.id.goodNum);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentDetailEntity item) {
        holder.setText(R.id.tvNickname, getContext().getString(R.string.circle_reply_to, item.getFromNickname(), item.getToNickname()))
                .setText(R.id.tvTime, item.getTime())
                .setText(R.id.tvContent, item.getContent());
        // The avatar is the sender's, matching the first name in the header.
        PicLoad.loadHead(getContext(), item.getFromUserface(), holder.getView(R.id.imgHead));
    }
}
