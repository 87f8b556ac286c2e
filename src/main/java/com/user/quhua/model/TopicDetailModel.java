/*
 * Backs a topic page: its pinned posts and the follow switch for that topic. Each call builds one
 * request from the shared Http api and passes the caller's sub and callback to
 * ModelHelper.observer.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.RoofContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * A topic's pinned posts; follow and unfollow the topic.
 */
public class TopicDetailModel implements RoofContract.RoofModel {

    @Override
    public void getPlacements(int id, CompositeDisposable sub, DataCallback<Result<List<RoofPlacementEntity>>> callback) {
        // Pinned posts need no token; only the topic id is sent.
        Http.getInstance().request(Http.getInstance().api.getRoofPlacements(id), ModelHelper.observer(sub, callback));
    }

    @Override
    public void follow(int id, CompositeDisposable sub, DataCallback<Result> callback) {
        // Follow and unfollow use the same likeTopic and cancelTopicLike calls as
        // FollowedTopicModel, so both screens go through one pair of endpoints.
        Http.getInstance().request(Http.getInstance().api.likeTopic(SPUtil.getToken(), id), ModelHelper.observer(sub, callback));
    }

    @Override
    public void unfollow(int id, CompositeDisposable sub, DataCallback<Result> callback) {
        Http.getInstance().request(Http.getInstance().api.cancelTopicLike(SPUtil.getToken(), id), ModelHelper.observer(sub, callback));
    }
}
