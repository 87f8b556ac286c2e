/*
 * Gives presenters one CompositeDisposable for their requests. The contracts' model methods take a
 * CompositeDisposable, which getDisposables() can supply, so all of them end together in end().
 */
package com.user.quhua.base;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;
import io.xujiaji.xmvp.presenters.XBasePresenter;

/**
 * Presenter base: the requests of a presenter go into disposables, which end() clears.
 */
public class BasePresenter<V extends XContract.View, M extends XContract.Model> extends XBasePresenter<V, M> {
    protected CompositeDisposable disposables;

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void end() {
        // clear() disposes the held requests but keeps the container usable. The null check is
        // needed because nothing in this class assigns disposables.
        if (disposables != null) disposables.clear();
        super.end();
    }
}
