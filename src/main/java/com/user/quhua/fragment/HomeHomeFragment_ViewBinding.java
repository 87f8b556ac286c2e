/*
 * Assigns HomeHomeFragment's search button, list and refresh layout from the source view. unbind
 * sets all three back to null, once.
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
 * Binds the search button, the list and its refresh layout of HomeHomeFragment.
 */
public class HomeHomeFragment_ViewBinding implements Unbinder {
    private HomeHomeFragment target;

    @UiThread
    public HomeHomeFragment_ViewBinding(HomeHomeFragment target, View source) {
        this.target = target;

        // findRequiredView checks only that the id exists, so the search button may be any kind of
        // View.
        target.mBtnSearch = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch'");
        // These two casts are checked, and the call throws if the view is of another class.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind finds target null and throws.
        this.target = null;

        target.mBtnSearch = null;
        target.mRecycler = null;
        target.mRefresh = null;
    }
}
