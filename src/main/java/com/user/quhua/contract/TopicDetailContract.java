/*
 * Declares the followed topics list. The presenter pages through followed topics via BaseModel,
 * follows or unfollows a topic id, and handles row clicks. Each model call takes a
 * CompositeDisposable and a DataCallback. The list comes as ResultListBean pages of
 * TopicDetailEntity.
 */
package com.user.quhua.contract;

import com.user.quhua.base.BaseContract.BaseModel;
import com.user.quhua.base.BaseContract.BaseView;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 话题详情页
 */
public interface TopicDetailContract {

    /**
     * A paged list of followed topics with the follow callback.
     */
    interface TopicDetailView extends BaseView<TopicDetailEntity> {
        void onFollowChanged(boolean followed);
    }

    interface TopicDetailModel extends XContract.Model {
        //获取topics信息
        void loadFollowedTopics(int page,CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<TopicDetailEntity>>>> callback);

        /**
         * followTopic and unfollowTopic return a bare Result, so the view learns the new state
         * only through onFollowChanged's flag.
         */
        void followTopic(int tid, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        void unfollowTopic(int tid, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

    }

    /**
     * Joins BaseModel with the follow calls.
     */
    interface TopicDetailPresenter extends BaseModel {
        void followTopic(int tid);

        void unfollowTopic(int tid);

        /**
         * Takes a list position, not a topic id.
         */
        void onItemClick(int position);
    }
}
