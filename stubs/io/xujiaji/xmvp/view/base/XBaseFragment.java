// Stand-in for the xmvp library (not served): the fragment base with its lifecycle hooks; onLazyLoad
// runs each time the fragment is resumed while visible to the user.
package io.xujiaji.xmvp.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.github.prototypez.savestate.core.SaveState;
import io.xujiaji.xmvp.presenters.XBasePresenter;

public abstract class XBaseFragment<P extends XBasePresenter> extends Fragment {
    protected P presenter;

    public abstract int layoutId();

    public void onArgumentsHandle(Bundle arguments) {
    }

    public void onInitCircle() {
    }

    public void onListenerCircle() {
    }

    public void onLazyLoad() {
    }

    /** A fragment outside a ViewPager loads each time it is resumed, whatever its visible hint. */
    public boolean isInViewPager() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) onArgumentsHandle(getArguments());
        SaveState.restore(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = XPresenterFactory.create(this);
        onInitCircle();
        onListenerCircle();
        if (presenter != null) presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() || !isInViewPager()) onLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) onLazyLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SaveState.save(this, outState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) presenter.end();
        super.onDestroyView();
    }
}
