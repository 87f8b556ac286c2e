/*
 * Binds top-up items. The title, price and highlight come from the item, and the info line depends
 * on the item and on firstVip. Selection is read from the item on each bind, so changing it needs
 * a rebind to show.
 */
package com.user.quhua.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.WalletEntity;

/**
 * Top-up items of the wallet; the selected one is highlighted. Coin items are titled with their
 * coins, VIP items with their name. The info line shows on a first top-up, or on every row when
 * firstVip is set (the VIP list).
 */
public class WalletAdapter extends BaseQuickAdapter<WalletEntity.FullXcoinsBean, BaseViewHolder> {
    public boolean firstVip;

    public WalletAdapter() {
        super(R.layout.item_wallet);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WalletEntity.FullXcoinsBean item) {
        // isVip above 1 shows the title alone; 0 or 1 appends " X币". Example: title "100" with
        // isVip 0 shows "100 X币".
        holder.setText(R.id.tvTitle, item.getIsVip() > 1 ? item.getTitle() : item.getTitle() + " X币")
                .setText(R.id.tvPrice, "￥" + item.getPrice())
                .setText(R.id.tvInfo, item.getCenterInfo())
                .setGone(R.id.tvInfo, !firstVip && item.getIsFirst() != 1)
                .setBackgroundResource(R.id.layoutItem, item.isSelected() ? R.color.account_header : android.R.color.white);
    }
}
