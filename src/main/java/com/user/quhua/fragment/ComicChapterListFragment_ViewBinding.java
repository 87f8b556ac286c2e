/*
 * Assigns the chapter list found in the source view to the fragment's mRecycler field. unbind
 * clears that field again so the fragment holds no view.
 */
package com.user.quhua.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

/**
 * Binds the views of ComicChapterListFragment. unbind() nulls them and throws if called a second time.
 */
public class ComicChapterListFragment_ViewBinding implements Unbinder {
    private ComicChapterListFragment target;

    @UiThread
    public ComicChapterListFragment_ViewBinding(ComicChapterListFragment target, View source) {
        this.target = target;

        // Throws at bind time if the layout has no recycler id or that view is not a RecyclerView.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComicChapterListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, any further unbind on this object throws.
        this.target = null;

        target.mRecycler = null;
    }
}
