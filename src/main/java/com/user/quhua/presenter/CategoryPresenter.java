/*
 * Loads a filtered, paged list of works for a category screen, reading the category, state, sort
 * and tag filters from the view on every request. Each result passes through the inherited
 * follow-state logic before the view sees it, and the end of the list comes from the result's
 * isEnd flag. The presenter also loads the category list itself, and start gives it a fresh
 * CompositeDisposable that tracks these requests.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.WorkListContract;
import com.user.quhua.model.CategoryModel;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.presenter.extract.FollowExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CategoryPresenter extends FollowExtractPresenter<WorkListContract.WorkListView, CategoryModel> implements WorkListContract.WorkListPresenter {

    @Override
    public void loadFirstPage() {
        // Returns early when there is no view to read filters from or no model yet, so a call made
        // too early or too late does nothing.
        if (!viewIsExist()) return;
        if (model == null) return;

        model.loadWorks(view.getCategoryFilter(),
                view.getStateFilter(),
                view.getSortFilter(),
                view.getTagFilter(), 1, disposables, new NetRequestListenerImp<Result<List<WorkEntity>>>() {
                    @Override
                    public void onSuccess(Result<List<WorkEntity>> data) {
                        // When syncFollowState returns false, the follow state is fetched with
                        // loadFollowState. In this class only the first page takes that fallback.
                        if (!syncFollowState(data.getData())) loadFollowState();
                        // An isEnd of 1 marks the last page; any other value lets the view ask for
                        // more.
                        view.refreshSuccess(data.getData(), data.getIsEnd() == 1);
                    }

                    @Override
                    public void error(String msg) {
                        view.refreshFail(msg);
                    }
                });
    }

    @Override
    public void loadPage(final int page) {
        if (!viewIsExist()) return;

        model.loadWorks(view.getCategoryFilter(),
                view.getStateFilter(),
                view.getSortFilter(),
                view.getTagFilter(), page, disposables, new NetRequestListenerImp<Result<List<WorkEntity>>>() {
                    @Override
                    public void onSuccess(Result<List<WorkEntity>> data) {
                        // The boolean result is ignored here, so later pages never call
                        // loadFollowState.
                        syncFollowState(data.getData());
                        view.loadMoreSuccess(data.getData(), page, data.getIsEnd() == 1);
                    }

                    @Override
                    public void error(String msg) {
                        view.loadMoreFail(msg);
                    }
                });
    }

    @Override
    public void loadCategories() {
        model.loadCategories(disposables, new NetRequestListenerImp<Result<List<CategoryEntity>>>() {
            @Override
            public void onSuccess(Result<List<CategoryEntity>> data) {
                // The categories go straight to the view, with no filtering.
                view.showCategories(data.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
