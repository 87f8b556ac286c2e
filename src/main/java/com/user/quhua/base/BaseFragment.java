/*
 * Binds the fragment's annotated view fields with ButterKnife in the init step and releases them
 * in onDestroyView, before the superclass tears the view down.
 */
package com.user.quhua.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.xujiaji.xmvp.presenters.XBasePresenter;
import io.xujiaji.xmvp.view.base.XBaseFragment;

/**
 * Fragment base: binds the views of the fragment's layout.
 */
public abstract class BaseFragment<P extends XBasePresenter> extends XBaseFragment<P> {
    private Unbinder unbinder;

    @Override
    public void onInitCircle() {
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that is destroyed before onInitCircle bound anything.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
