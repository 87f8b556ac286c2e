/*
 * Binds a chapter comment's nickname, content, time and avatar. The praise button's text holds the
 * count through the comment_praise format, and its colour marks whether the user has praised. Taps
 * on it reach the owner's child-click listener.
 */
package com.user.quhua.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.util.PicLoad;

/**
 * Comments of a chapter; the praise button is a child click.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment);
        addChildClickViewIds(R.id.btnPraise);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentEntity item) {
        holder.setText(R.id.tvNickname, item.getNickname())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getTime())
                .setText(R.id.btnPraise, getContext().getString(R.string.comment_praise, item.getNum()))
                .setTextColorRes(R.id.btnPraise, item.getIsPraise() == 1 ? R.color.comment_praised : R.color.popup_hint);
        PicLoad.loadHead(getContext(), item.getUserface(), holder.getView(R.id.imgHead));
    }
}
