/*
 * Sets offsets by view type: ordinary rows get spacing on the left and right and twice spacing
 * underneath. BaseQuickAdapter's header, footer and empty-view types get no offset.
 */
package com.user.quhua.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.util.ScreenUtils;

/**
 * Puts a 4dp gap on each side of the list's rows and 8dp under them; headers, footers and the empty
 * view keep their full width.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context) {
        // Converted to pixels once, at construction, with the given context.
        spacing = ScreenUtils.dp2px(context, 4f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int type = parent.getChildViewHolder(view).getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) {
            // Set to zero explicitly, so these views get no offset at all.
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(spacing, 0, spacing, spacing * 2);
        }
    }
}
