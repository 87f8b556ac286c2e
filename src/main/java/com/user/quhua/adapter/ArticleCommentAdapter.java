/*
 * Binds one comment row and chooses its buttons from the list type given at construction. Because
 * mine depends only on type, every row in one adapter shows the same set of buttons.
 */
package com.user.quhua.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.fragment.CommentFragment;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.util.PicLoad;

/**
 * Comments: under a post (TYPE_DETAIL) each can be liked and opened for its replies; in my
 * comments (CommentFragment.TYPE_ARTICLE) each can be deleted.
 */
public class ArticleCommentAdapter extends BaseQuickAdapter<CircleMsgEntity.CommentBean, BaseViewHolder> {
    public static final int TYPE_DETAIL = 0;

    private final int type;

    public ArticleCommentAdapter(int type) {
        super(R.layout.item_article_comment);
        this.type = type;
        // All three are registered in every mode; the visibility set in convert decides which ones
        // a user can reach.
        addChildClickViewIds(R.id.goodNum, R.id.btnMore, R.id.btnDelete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CircleMsgEntity.CommentBean item) {
        // Any type other than TYPE_ARTICLE, TYPE_DETAIL included, shows the like count and the
        // more button and hides delete.
        boolean mine = type == CommentFragment.TYPE_ARTICLE;
        holder.setText(R.id.tvNickname, item.getNickname())
                .setText(R.id.tvTime, item.getTime())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.goodNum, String.valueOf(item.getLikenum()))
                .setGone(R.id.goodNum, mine)
                .setGone(R.id.btnMore, mine)
                .setGone(R.id.btnDelete, !mine);
        // Selected marks a comment already liked (likeStatus 1); the layout decides how that
        // looks.
        holder.getView(R.id.goodNum).setSelected(item.getLikeStatus() == 1);
        PicLoad.loadHead(getContext(), item.getUserface(), holder.getView(R.id.imgHead));
    }
}
