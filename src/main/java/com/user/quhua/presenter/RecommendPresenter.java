/*
 * Loads pages of works for the view's type. The search type queries by the view's title and reads
 * paging from a ResultListBean. Every other type calls the recommend endpoint and reads an isEnd
 * flag. Follow state comes from the inherited syncFollowState on each recommend page, with
 * loadFollowState as a first-page fallback. Results go to the view's refresh or load-more
 * callbacks, and errors go to the matching fail callbacks.
 */
package com.user.quhua.presenter;

import com.user.quhua.config.C;
import com.user.quhua.contract.WorkPageContract;
import com.user.quhua.model.RecommendModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.presenter.extract.FollowExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 推荐作品的presenter
 */
public class RecommendPresenter extends FollowExtractPresenter<WorkPageContract.View, RecommendModel> implements WorkPageContract.Presenter {
    @Override
    public void loadFirstPage() {
        // loadPage makes the same test, so both loaders use one endpoint for a given type.
        if (view.getType() == C.Recommend.SEARCH.id()) {
            model.search(view.getTitle(), 1, disposables, new DataCallback<Result<ResultListBean<List<WorkEntity>>>>() {
                @Override
                public void onSuccess(Result<ResultListBean<List<WorkEntity>>> data) {
                    ResultListBean<List<WorkEntity>> workEntityList = data.getData();
                    // Page 2 of 2 counts as the end, and so does any page when the page count is
                    // 0.
                    view.refreshSuccess(workEntityList.getList(), workEntityList.getPage() >= workEntityList.getPagecount());
                }

                @Override
                public void error(String errorMsg) {
                    view.refreshFail(errorMsg);
                }
            });
        } else {
            model.getRecommend(view.getType(), 1, disposables, new DataCallback<Result<List<WorkEntity>>>() {
                @Override
                public void onSuccess(Result<List<WorkEntity>> data) {
                    // When syncFollowState returns false, the follow state is fetched separately.
                    // This fallback exists only for the first page.
                    if (!syncFollowState(data.getData())) {
                        loadFollowState();
                    }
                    // Only an isEnd of exactly 1 marks the end; any other value means more pages
                    // remain.
                    view.refreshSuccess(data.getData(), data.getIsEnd() == 1);
                }

                @Override
                public void error(String errorMsg) {
                    view.refreshFail(errorMsg);
                }
            });
        }
    }

    @Override
    public void loadPage(final int page) {
        if (view.getType() == C.Recommend.SEARCH.id()) {
            model.search(view.getTitle(), page, disposables, new DataCallback<Result<ResultListBean<List<WorkEntity>>>>() {
                @Override
                public void onSuccess(Result<ResultListBean<List<WorkEntity>>> data) {
                    ResultListBean<List<WorkEntity>> workEntityList = data.getData();
                    // The requested page is passed back to the view, not the page the server
                    // reports.
                    view.loadMoreSuccess(workEntityList.getList(), page, workEntityList.getPage() >= workEntityList.getPagecount());
                }

                @Override
                public void error(String errorMsg) {
                    view.loadMoreFail(errorMsg);
                }
            });
        } else {
            model.getRecommend(view.getType(), page, disposables, new DataCallback<Result<List<WorkEntity>>>() {
                @Override
                public void onSuccess(Result<List<WorkEntity>> data) {
                    // Called before the view gets the page, the same as on the first page.
                    syncFollowState(data.getData());
                    view.loadMoreSuccess(data.getData(), page, data.getIsEnd() == 1);
                }

                @Override
                public void error(String errorMsg) {
                    view.loadMoreFail(errorMsg);
                }
            });
        }
    }

    @Override
    public void start() {
        super.start();
        // Both loaders add their requests to this container, so start must run first.
        disposables = new CompositeDisposable();
    }
}
