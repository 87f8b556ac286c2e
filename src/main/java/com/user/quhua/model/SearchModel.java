/*
 * Runs the search screen's two requests: a combined search for one key, and the hot list. Each
 * builds one request from the shared Http api and passes the caller's compositeDisposable and
 * callback to ModelHelper.observer.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.SearchContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Search over works and circle posts, and the hot searched works.
 */
public class SearchModel implements SearchContract.SearchModel {

    @Override
    public void searchAll(String key, CompositeDisposable compositeDisposable, DataCallback<Result<SearchAllEntity>> callback) {
        // One call answers every kind at once in a SearchAllEntity, and no page is sent.
        Http.getInstance().request(Http.getInstance().api.searchAll(SPUtil.getToken(), key), ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void getHotSearch(CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<WorkEntity>>>> callback) {
        // No token is sent; the hot works come back as a ResultListBean page.
        Http.getInstance().request(Http.getInstance().api.getHotSearch(), ModelHelper.observer(compositeDisposable, callback));
    }
}
