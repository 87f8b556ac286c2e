// Stand-in for the image-watcher library (not served): a full-screen picture viewer laid over a
// page. a(imageView, group, urls) shows the picture of the tapped thumbnail, a() closes the viewer.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class a_2 extends FrameLayout {
    private final ImageView picture;
    private Uri shown;

    public a_2(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> a());
        setVisibility(View.GONE);
    }

    /** Shows the picture whose thumbnail was tapped: its key in the group is its index in urls. */
    public void a(ImageView tapped, SparseArray<ImageView> group, List<Uri> urls) {
        int index = group.keyAt(group.indexOfValue(tapped));
        // Only this one picture is shown: the library's viewer also pages through the other urls
        // and animates from the thumbnail.
        shown = urls.get(index);
        Glide.with(getContext()).load(shown).into(picture);
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    /** Closes the viewer. */
    public void a() {
        shown = null;
        setVisibility(View.GONE);
    }

    public Uri getShownUri() {
        return shown;
    }
}
