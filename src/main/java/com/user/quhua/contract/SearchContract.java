/*
 * Declares the search screen: one key fetches a combined SearchAllEntity, hot works load
 * separately, and circle posts page through the circle detail view that SearchView extends. The
 * presenter also receives the search box's reset, empty, scroll and page-change events.
 */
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
     * Extending CircleDetailView lets the search screen take circle post pages, ads and prices
     * through the same view calls as the circle list, including getKeyword.
     */
    interface SearchView extends XContract.View, CircleDetailContract.CircleDetailView {
        void showSearchAll(SearchAllEntity searchEntity);

        /**
         * 显示热门搜索
         *
         * @param list
         */
        void showHotSearch(List<WorkEntity> list);
    }

    interface SearchModel extends XContract.Model {
        void searchAll(String key, CompositeDisposable compositeDisposable, DataCallback<Result<SearchAllEntity>> callback);

        /**
         * Hot works arrive as a ResultListBean page of WorkEntity.
         */
        void getHotSearch(CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<WorkEntity>>>> callback);
    }

    interface SearchPresenter extends XContract.Presenter {
        void loadSearchAll(String key);

        /**
         * Takes no page: only the first page of hot searched works is fetched.
         */
        void loadHotSearch();

        /**
         * The circle posts' page and type go to the circle list presenter.
         */
        void loadCirclePage(int page, int type);

        //搜索框的状态
        void onSearchReset();

        void onSearchPageReset(int currentPage);

        void onSearchEmpty();

        void onSearchScrolled(int dx, int dy);

        void onSearchItemChanged(int currentPage, int type);
    }
}
