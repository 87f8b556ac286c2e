/*
 * Maps each home item's type to a layout and binds it by that same type. A header row gets only a
 * title, a link row only a picture. The three work types share item_home_work and are bound alike
 * with picture, title and description.
 */
package com.user.quhua.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.util.PicLoad;

/**
 * The home grid's rows by item type: a section's title row, a link row, and the section's works.
 */
public class HomeItemAdapter extends BaseMultiItemQuickAdapter<HomeMultipleItem, BaseViewHolder> {

    public HomeItemAdapter() {
        addItemType(HomeMultipleItem.TYPE_HEADER, R.layout.item_home_header);
        addItemType(HomeMultipleItem.TYPE_LINK, R.layout.item_home_link);
        addItemType(HomeMultipleItem.TYPE_ONE, R.layout.item_home_work);
        // TYPE_ONE, TYPE_TWO and TYPE_THREE use the same layout, so rows of these types look alike
        // apart from their data.
        addItemType(HomeMultipleItem.TYPE_TWO, R.layout.item_home_work);
        addItemType(HomeMultipleItem.TYPE_THREE, R.layout.item_home_work);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeMultipleItem item) {
        // Switches on the view type, not on a field of the item, so the type registered above
        // decides the binding.
        switch (holder.getItemViewType()) {
            case HomeMultipleItem.TYPE_HEADER:
                holder.setText(R.id.tvTitle, item.getTitle());
                break;
            case HomeMultipleItem.TYPE_LINK:
                PicLoad.load(getContext(), item.getThumb(), holder.getView(R.id.imgCover));
                break;
            // Every other registered type lands here. A type added later needs item_home_work's
            // tvTitle, tvDesc and imgCover, or a case of its own.
            default:
                PicLoad.load(getContext(), item.getThumb(), holder.getView(R.id.imgCover));
                holder.setText(R.id.tvTitle, item.getTitle());
                holder.setText(R.id.tvDesc, item.getDesc());
                break;
        }
    }
}
