package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 搜索
 */
public interface SearchContract {
    /**
     * Reuses the circle list view, so search results share its paging, keyword and item updates.
     */
    interface SearchView extends XContract.View, ListContract.ListModel.ListModelView,CircleDetailContract.CircleDetailView {
        void showSearchResult(SearchAllEntity searchEntity);

        /**
         * 显示推荐作品
         *
         * @param list
         */
        void showWorks(List<WorkEntity> list);
    }

    /**
     * One search call returns all result kinds together in SearchAllEntity.
     */
    interface SearchModel2 extends XContract.Model {
        void search(String key, CompositeDisposable compositeDisposable, DataCallback<Result<SearchAllEntity>> callback);

        void getRecommendWorks(CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<WorkEntity>>>> callback);
    }

    interface SearchPresenter extends XContract.Presenter,CircleDetailContract.CircleDetailPresenter {
        /**
         * The key goes to the model unchanged.
         */
        void search(String key);

        /**
         * Takes no page, so the next page must come from state kept outside this call.
         */
        void loadMore();
    }
}
