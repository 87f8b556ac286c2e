/*
 * Finds CircleListFragment's two views by id in the source view and assigns them to its fields.
 * unbind reverses this so the fragment no longer keeps references to views.
 */
package com.user.quhua.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

/**
 * Binds the list and the pull-to-refresh layout of CircleListFragment.
 */
public class CircleListFragment_ViewBinding implements Unbinder {
    private CircleListFragment target;

    @UiThread
    public CircleListFragment_ViewBinding(CircleListFragment target, View source) {
        this.target = target;

        // The quoted field name is used in the exception thrown when the id is absent or the
        // view's class does not match.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind usable exactly once per binding.
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
    }
}
