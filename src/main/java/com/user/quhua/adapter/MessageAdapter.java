/*
 * Binds each message's title, content and time into item_message rows. No child clicks are
 * registered, so only whole-row clicks can reach the owner.
 */
package com.user.quhua.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.MessageEntity;

/**
 * Rows of the user's messages.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageEntity item) {
        holder.setText(R.id.tvTitle, item.getTitle()).setText(R.id.tvContent, item.getContent()).setText(R.id.tvTime, item.getTime());
    }
}
