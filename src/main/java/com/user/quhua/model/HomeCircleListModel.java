/*
 * Loads the circle's post lists in several cuts and acts on single posts. Every method builds one
 * request from the shared Http api, mostly with the token read from SPUtil at call time. Each
 * passes the caller's sub and callback to ModelHelper.observer, so the result comes back through
 * the callback. The methods share no state; the only fixed value is the search type constant.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.CircleDetailContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The circle's post lists: by type, by topic, by user, by search word and my own posts; likes,
 * the price of a paid post and the list's ad.
 */
public class HomeCircleListModel implements CircleDetailContract.CircleDetailModel {
    /** The type of dt/search that answers circle posts. */
    private static final int SEARCH_TYPE_CIRCLE = 2;

    @Override
    public void getTopicDetail(int page, int topicId, int type, CompositeDisposable sub, DataCallback<Result<TopicDetailEntity>> callback) {
        // Page, topic id and type all go over as strings, while getUserTopicList below sends its
        // values as numbers.
        Http.getInstance().request(Http.getInstance().api.getTopicDetail(SPUtil.getToken(), String.valueOf(topicId), String.valueOf(page), String.valueOf(type)),
                ModelHelper.observer(sub, callback));
    }

    @Override
    public void getUserTopicList(long userId, int page, int type, CompositeDisposable sub, DataCallback<Result<TopicDetailEntity>> callback) {
        // userId chooses whose posts are listed; page and type are passed through unchanged as
        // numbers.
        Http.getInstance().request(Http.getInstance().api.getTopicArticles(SPUtil.getToken(), page, userId, type), ModelHelper.observer(sub, callback));
    }

    @Override
    public void getCircleList(int page, int type, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback) {
        // As in getTopicDetail, page and type are turned into strings before sending.
        Http.getInstance().request(Http.getInstance().api.getCircleList(SPUtil.getToken(), String.valueOf(page), String.valueOf(type)),
                ModelHelper.observer(sub, callback));
    }

    @Override
    public void getMyCircleList(int page, int type, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback) {
        // Only page is sent and type is not used, so my posts come back the same for every type.
        Http.getInstance().request(Http.getInstance().api.getMyArticles(SPUtil.getToken(), page), ModelHelper.observer(sub, callback));
    }

    @Override
    public void getCircleListByKey(String key, int page, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback) {
        // key and page go to the shared search call with its type pinned to SEARCH_TYPE_CIRCLE.
        Http.getInstance().request(Http.getInstance().api.searchCircle(SPUtil.getToken(), key, SEARCH_TYPE_CIRCLE, page), ModelHelper.observer(sub, callback));
    }

    @Override
    public void getPrice(CompositeDisposable sub, DataCallback<Result<ComicContentEntity.PriceBean>> callback) {
        // The price comes from the buy-info call and is answered as a
        // ComicContentEntity.PriceBean.
        Http.getInstance().request(Http.getInstance().api.getBuyInfo(SPUtil.getToken()), ModelHelper.observer(sub, callback));
    }

    @Override
    public void getAd(int type, CompositeDisposable sub, DataCallback<Result<AdEntity>> callback) {
        // No token is sent here; type picks the ad slot.
        Http.getInstance().request(Http.getInstance().api.getAdInfo(type), ModelHelper.observer(sub, callback));
    }

    @Override
    public void like(int id, CompositeDisposable sub, DataCallback<Result> callback) {
        // Like and unlike share likeArticle and differ only in the last flag: 1 here, 0 in
        // cancelLike.
        Http.getInstance().request(Http.getInstance().api.likeArticle(SPUtil.getToken(), id, 1), ModelHelper.observer(sub, callback));
    }

    @Override
    public void cancelLike(int id, CompositeDisposable sub, DataCallback<Result> callback) {
        Http.getInstance().request(Http.getInstance().api.likeArticle(SPUtil.getToken(), id, 0), ModelHelper.observer(sub, callback));
    }
}
