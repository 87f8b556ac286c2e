package com.user.quhua.contract.feed;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface ListPresenterContract {

    interface ListView extends XContract.View {
        /**
         * Receives the work id together with the list position and its new follow status.
         */
        void onFollowChanged(int id, int position, int status);
        void onFollowsChanged(List<Integer> ids);
    }

    interface ListPresenterModel extends XContract.Model {
        void loadFollowedIds(CompositeDisposable sub, DataCallback<Result<List<Integer>>> callback);
        void followWork(int id, CompositeDisposable sub, DataCallback<Result<String>> callback);
        void unfollowWork(int id, CompositeDisposable sub, DataCallback<Result<String>> callback);
    }

    /**
     * follow and unfollow take the work id the model follows and unfollows by, and the list
     * position the view gets back.
     */
    interface ListPresenter extends XContract.Presenter {
        void loadFollowState();
        void follow(int id, int position);
        void unfollow(int id, int position);
    }
}
