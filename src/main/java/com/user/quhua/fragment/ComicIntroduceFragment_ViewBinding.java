/*
 * Binds the six views of ComicIntroduceFragment from an inflated layout into its fields and clears
 * them again on unbind. The constructor resolves each id with findRequiredViewAsType, which fails
 * when a view is missing or of the wrong type, naming the field in its message. unbind works once:
 * target is cleared first, so a second call throws.
 */
package com.user.quhua.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class ComicIntroduceFragment_ViewBinding implements Unbinder {
    private ComicIntroduceFragment target;

    @UiThread
    public ComicIntroduceFragment_ViewBinding(ComicIntroduceFragment target, View source) {
        this.target = target;

        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'mTvIntroduce'", TextView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'mTvAuthor'", TextView.class);
        target.mTvPopularity = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'mTvPopularity'", TextView.class);
        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'mTvFollowCount'", TextView.class);
        target.mNewestChapterTitle = Utils.findRequiredViewAsType(source, R.id.newestChapterTitle, "field 'mNewestChapterTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComicIntroduceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to views of the released layout.
        target.mTvIntroduce = null;
        target.mTvAuthor = null;
        target.mTvPopularity = null;
        target.mTvFollowCount = null;
        target.mNewestChapterTitle = null;
        target.recyclerView = null;
    }
}
