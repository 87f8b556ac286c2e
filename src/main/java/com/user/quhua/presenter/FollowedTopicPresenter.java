/*
 * Pages through the topics the user follows and lets the view follow or unfollow a topic.
 * loadFirstPage refreshes from page 1 and loadPage appends, and both treat the list as finished
 * once the returned page reaches the page count. Follow and unfollow report the new state to the
 * view only on success, and the list is not reloaded. start creates the CompositeDisposable that
 * all these requests join.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.TopicDetailContract;
import com.user.quhua.model.FollowedTopicModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class FollowedTopicPresenter extends BasePresenter<TopicDetailContract.TopicDetailView, FollowedTopicModel> implements TopicDetailContract.TopicDetailPresenter {

    @Override
    public void loadFirstPage() {
        model.loadFollowedTopics(1, disposables, new DataCallback<Result<ResultListBean<List<TopicDetailEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<TopicDetailEntity>>> data) {
                ResultListBean<List<TopicDetailEntity>> rt = data.getData();
                // Page 2 with a pagecount of 2 marks the end, while page 1 with a pagecount of 2
                // lets the view load more.
                view.refreshSuccess(rt.getList(), rt.getPage() >= rt.getPagecount());
            }

            @Override
            public void error(String msg) {
                view.refreshFail(msg);
            }
        });
    }

    @Override
    public void loadPage(int page) {
        model.loadFollowedTopics(page, disposables, new DataCallback<Result<ResultListBean<List<TopicDetailEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<TopicDetailEntity>>> data) {
                ResultListBean<List<TopicDetailEntity>> rt = data.getData();
                // The view takes the page number from the response rather than from the request.
                view.loadMoreSuccess(rt.getList(), rt.getPage(), rt.getPage() >= rt.getPagecount());
            }

            @Override
            public void error(String msg) {
                view.loadMoreFail(msg);
            }
        });
    }

    @Override
    public void followTopic(int tid) {
        model.followTopic(tid, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                // The view is told only the new state, true, and not which topic changed;
                // unfollowTopic sends false the same way.
                view.onFollowChanged(true);
            }
        });
    }

    @Override
    public void unfollowTopic(int tid) {
        model.unfollowTopic(tid, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                view.onFollowChanged(false);
            }
        });
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
