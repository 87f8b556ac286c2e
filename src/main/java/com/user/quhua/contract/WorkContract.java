/*
 * Declares the followed works list on top of the shared list contract. The model's loadFollowed
 * takes a CompositeDisposable, a page and a page size before the callback, and the view gets the
 * works through showFollowed.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 作品
 */
public interface WorkContract {
    interface WorkView extends ListContract.ListPresenterContract.ListView {
        void showFollowed(List<WorkEntity> list);
    }

    interface WorkModel extends ListContract.ListPresenterContract.ListPresenterModel {
        void loadFollowed(CompositeDisposable compositeDisposable, int page, int pageSize, DataCallback<Result<List<WorkEntity>>> callback);
    }

    /**
     * loadFollowed has no arguments, so page and page size come from the presenter.
     */
    interface WorkPresenter extends ListContract.ListPresenterContract.ListPresenter {
        void loadFollowed();

    }
}
