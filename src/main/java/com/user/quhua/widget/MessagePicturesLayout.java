/*
 * Rebuilds the grid on every set call. Each thumbnail URI gets a fresh square ImageView, filled
 * through PicLoad, and a click listener. That listener passes the tapped view, the map of all
 * views from the same call, the urls and the position to the single Callback. setCallback must be
 * called before any thumbnail is tapped.
 */
package com.user.quhua.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;

import java.util.List;

/**
 * The pictures of a circle post as thumbnails, three to a row. A tap on one hands it, all the
 * thumbnails, the full-size URLs and the post's list position to the Callback.
 */
public class MessagePicturesLayout extends GridLayout {
    private Callback callback;

    public interface Callback {
        void onThumbnailClick(ImageView imageView, SparseArray<ImageView> imageViews, List<Uri> urls, int position);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Thumbnail index i is also its key in imageViews, so a receiver can find the view of picture
     * i; thumbs and urls line up by that same index.
     */
    public void set(List<Uri> thumbs, List<Uri> urls, int position) {
        // Clearing first means a repeat call never leaves pictures from an earlier call in the
        // grid.
        removeAllViews();
        SparseArray<ImageView> imageViews = new SparseArray<>();
        // Each cell is 96 dp plus a 2 dp margin on every side, so it takes 100 dp and a row of
        // three takes 300 dp; five thumbnails make one row of three and one row of two.
        int size = ScreenUtils.dp2px(getContext(), 96);
        int margin = ScreenUtils.dp2px(getContext(), 2);
        for (int i = 0; i < thumbs.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            addView(imageView, params);
            imageViews.put(i, imageView);
            PicLoad.load(getContext(), thumbs.get(i).toString(), imageView);
            // Every listener from this call shares the same imageViews map; the next set call
            // builds a new map.
            imageView.setOnClickListener(v -> callback.onThumbnailClick((ImageView) v, imageViews, urls, position));
        }
        // An empty list hides the grid entirely, so no blank gap is left.
        setVisibility(thumbs.isEmpty() ? GONE : VISIBLE);
    }
}
