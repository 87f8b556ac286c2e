/*
 * Base for the screens. onInitCircle binds the views with ButterKnife and, if applyStatusBar is
 * set, calls applyStatusBar. The bind is undone in onDestroy when unbindOnDestroy is set.
 * showLoading and hideLoading pass on to WaitHelper.
 */
package com.user.quhua.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.user.quhua.helper.WaitHelper;

import io.xujiaji.xmvp.presenters.XBasePresenter;
import io.xujiaji.xmvp.view.base.XBaseActivity;

/**
 * Activity base: binds the views, lays the status bar over the content unless applyStatusBar is
 * cleared before onInitCircle, and shows the wait dialog.
 */
public abstract class BaseActivity<P extends XBasePresenter> extends XBaseActivity<P> {
    protected boolean applyStatusBar = true;
    /**
     * Clearing it keeps the views bound through onDestroy.
     */
    protected boolean unbindOnDestroy = true;
    private Unbinder unbinder;

    @Override
    public void onInitCircle() {
        // Subclasses call super.onInitCircle before their own findViewById calls, so the binding
        // is already in place.
        unbinder = ButterKnife.bind(this);
        if (applyStatusBar) applyStatusBar();
    }

    protected void applyStatusBar() {
        StatusBarUtil.a(this, null);
    }

    public void showLoading() {
        WaitHelper.show(this);
    }

    public void hideLoading() {
        WaitHelper.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The unbinder null check covers an activity destroyed before onInitCircle ran.
        if (unbindOnDestroy && unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
