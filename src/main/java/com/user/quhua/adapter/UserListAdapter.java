/*
 * Binds each fan or followed user's nickname, signature and avatar into item_user rows. Clicks on
 * a row reach the owner's item listener.
 */
package com.user.quhua.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.util.PicLoad;

/**
 * Rows of a fans or follows list.
 */
public class UserListAdapter extends BaseQuickAdapter<FansEntity, BaseViewHolder> {

    public UserListAdapter() {
        super(R.layout.item_user);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FansEntity item) {
        holder.setText(R.id.tvNickname, item.getNickname()).setText(R.id.tvSign, item.getSign());
        PicLoad.loadHead(getContext(), item.getUserface(), holder.getView(R.id.imgHead));
    }
}
