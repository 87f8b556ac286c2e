/*
 * Backs the search screen. On start it loads hot searches and starts a HomeCircleListPresenter
 * bound to the same view for the circle list. It also forwards circle page loads to that
 * presenter. A keyword search returns a combined SearchAllEntity to the view. Only success is
 * handled for these requests, and end stops the inner presenter as well.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.SearchContract;
import com.user.quhua.model.HomeCircleListModel;
import com.user.quhua.model.SearchModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.presenter.extract.ArticleGoodExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 搜索的presenter
 */
public class SearchPresenter extends ArticleGoodExtractPresenter<SearchContract.SearchView, SearchModel> implements SearchContract.SearchPresenter {
    /**
     * Created along with the field, so it already exists when start calls init on it.
     */
    HomeCircleListPresenter circleListPresenter = new HomeCircleListPresenter();

    @Override
    public void onSearchReset() {

    }

    @Override
    public void onSearchPageReset(int currentPage) {

    }

    @Override
    public void loadCirclePage(int page, int type) {
        // Circle paging is done entirely by the inner presenter.
        circleListPresenter.loadPrice(page, type);
    }

    @Override
    public void loadSearchAll(String key) {
        model.searchAll(key, disposables, new NetRequestListenerImp<Result<SearchAllEntity>>() {
            @Override
            public void onSuccess(Result<SearchAllEntity> data) {
                view.showSearchAll(data.getData());
            }
        });
    }

    @Override
    public void onSearchEmpty() {

    }

    @Override
    public void loadHotSearch() {
        //热门搜索
        model.getHotSearch(disposables, new NetRequestListenerImp<Result<ResultListBean<List<WorkEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<WorkEntity>>> data) {
                // Only the list is used, and the result's page fields are ignored.
                view.showHotSearch(data.getData().getList());
            }
        });
    }

    @Override
    public void onSearchScrolled(int dx, int dy) {

    }

    @Override
    public void onSearchItemChanged(int currentPage, int type) {

    }

    @Override
    public void end() {
        super.end();
        // Ends the inner presenter too, because start started it.
        circleListPresenter.end();
    }

    @Override
    public void start() {
        super.start();
        // disposables must exist before loadHotSearch. The circle presenter is initialised with
        // the same view before its own start.
        disposables = new CompositeDisposable();
        loadHotSearch();
        //圈子列表
        circleListPresenter.init(view, new HomeCircleListModel());
        circleListPresenter.start();
    }
}
