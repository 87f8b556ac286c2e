/*
 * Loads recommended works by type and searches works by title. It also inherits the follow calls
 * from WorkFollowModel, so the same model serves both. Each call builds one request from the
 * shared Http api and passes the caller's sub and callback to ModelHelper.observer.
 */
package com.user.quhua.model;

import com.user.quhua.config.C;
import com.user.quhua.contract.WorkPageContract;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Recommended works by type, and works found by title.
 */
public class RecommendModel extends WorkFollowModel implements WorkPageContract.Model {

    @Override
    public void getRecommend(int type, int page, CompositeDisposable sub, DataCallback<Result<List<WorkEntity>>> callback) {
        // No token is sent; type and page go over as numbers.
        Http.getInstance().request(Http.getInstance().api.getIndexWorks(type, page), ModelHelper.observer(sub, callback));
    }

    @Override
    public void search(String title, int page, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<WorkEntity>>>> callback) {
        // The search is tagged with the id of C.Recommend.SEARCH; title and page are passed
        // unchanged.
        Http.getInstance().request(Http.getInstance().api.searchWorks(SPUtil.getToken(), title, C.Recommend.SEARCH.id(), page), ModelHelper.observer(sub, callback));
    }
}
