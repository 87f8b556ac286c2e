// Stand-in for the xmvp library (not served): the presenter base that holds its view and model.
package io.xujiaji.xmvp.presenters;

import io.xujiaji.xmvp.contracts.XContract;

public class XBasePresenter<V extends XContract.View, M extends XContract.Model> implements XContract.Presenter {
    public V view;
    public M model;

    @Override
    public void start() {
    }

    @Override
    public void end() {
        view = null;
    }

    /** Hands a view and a model to a presenter that no view base created. */
    public void init(V view, M model) {
        this.view = view;
        this.model = model;
    }

    public boolean viewIsExist() {
        return view != null;
    }
}
