/*
 * Builds a vertical, centred layout on the application context holding an image and, when a text
 * resource is given, a line of text, then sets it as a quick adapter's empty view.
 */
package com.user.quhua.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.base.App;

/**
 * Empty views for lists: a picture in the middle, with an optional line of text under it.
 */
public class LayoutHelper {

    public static void setEmptyView(BaseQuickAdapter<?, ?> adapter, int imageRes, int textRes) {
        // No click listener is set on the empty view here.
        adapter.setEmptyView(createEmptyView(imageRes, textRes));
    }

    /**
     * A tap on the empty view goes to the listener.
     */
    public static void setEmptyView(BaseQuickAdapter<?, ?> adapter, int imageRes, int textRes, View.OnClickListener listener) {
        View view = createEmptyView(imageRes, textRes);
        view.setOnClickListener(listener);
        adapter.setEmptyView(view);
    }

    /**
     * With headerWithEmpty the list's headers stay shown above the empty view.
     */
    public static void setEmptyViewWithFlag(BaseQuickAdapter<?, ?> adapter, int imageRes, boolean headerWithEmpty) {
        adapter.setHeaderWithEmptyEnable(headerWithEmpty);
        // Passes 0 as the text, so this variant shows the image alone and sets no click listener.
        setEmptyView(adapter, imageRes, 0);
    }

    private static View createEmptyView(int imageRes, int textRes) {
        // The application context is used, so these views are not tied to any activity.
        Context context = App.getAppContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        layout.addView(imageView);
        // 0 means no text: no TextView is added, and the layout holds just the image.
        if (textRes != 0) {
            TextView textView = new TextView(context);
            textView.setText(textRes);
            layout.addView(textView);
        }
        return layout;
    }
}
