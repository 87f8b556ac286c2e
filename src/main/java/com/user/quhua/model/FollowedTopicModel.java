/*
 * Pages through the topics the signed-in user follows and turns the follow on one topic on or off.
 * Each method builds one request from the shared Http api, with the token read from SPUtil at call
 * time. It passes the caller's sub and callback to ModelHelper.observer, so the answer comes back
 * through the callback.
 */
package com.user.quhua.model;

import com.user.quhua.contract.TopicDetailContract;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The topics the user follows, by page; follow and unfollow a topic.
 */
public class FollowedTopicModel implements TopicDetailContract.TopicDetailModel {

    @Override
    public void loadFollowedTopics(int page, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<TopicDetailEntity>>>> callback) {
        // page goes to the server unchanged, and the answer carries one ResultListBean page of
        // topics.
        Http.getInstance().request(Http.getInstance().api.getFollowedTopics(SPUtil.getToken(), page), ModelHelper.observer(sub, callback));
    }

    @Override
    public void followTopic(int tid, CompositeDisposable sub, DataCallback<Result> callback) {
        // Following a topic goes through the topic like endpoint, the same one
        // TopicDetailModel.follow uses; unfollowTopic likewise shares cancelTopicLike with it.
        Http.getInstance().request(Http.getInstance().api.likeTopic(SPUtil.getToken(), tid), ModelHelper.observer(sub, callback));
    }

    @Override
    public void unfollowTopic(int tid, CompositeDisposable sub, DataCallback<Result> callback) {
        Http.getInstance().request(Http.getInstance().api.cancelTopicLike(SPUtil.getToken(), tid), ModelHelper.observer(sub, callback));
    }
}
