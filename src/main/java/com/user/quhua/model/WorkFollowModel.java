/*
 * Holds the follow calls shared by the work lists; FollowedModel and RecommendModel get them by
 * extending this class. followWork and unfollowWork each change one work by id. Every call sends
 * the token read from SPUtil at call time and answers through ModelHelper.observer to the caller's
 * callback.
 */
package com.user.quhua.model;

import com.user.quhua.contract.ListContract;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The follow calls that the work lists share: the ids of the followed works, follow and unfollow.
 */
public class WorkFollowModel implements ListContract.ListPresenterContract.ListPresenterModel {

    @Override
    public void loadFollowedIds(CompositeDisposable sub, DataCallback<Result<List<Integer>>> callback) {
        // The answer holds only the ids, as a list of Integer, not the works themselves.
        Http.getInstance().request(Http.getInstance().api.getFollowedIds(SPUtil.getToken()), ModelHelper.observer(sub, callback));
    }

    @Override
    public void followWork(int id, CompositeDisposable sub, DataCallback<Result<String>> callback) {
        // Both follow and unfollow answer a Result of String rather than a bare Result.
        Http.getInstance().request(Http.getInstance().api.followWork(SPUtil.getToken(), id), ModelHelper.observer(sub, callback));
    }

    @Override
    public void unfollowWork(int id, CompositeDisposable sub, DataCallback<Result<String>> callback) {
        Http.getInstance().request(Http.getInstance().api.unfollowWork(SPUtil.getToken(), id), ModelHelper.observer(sub, callback));
    }
}
