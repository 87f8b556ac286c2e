/*
 * Fetches the list of works the signed-in user follows, and inherits the followed-id, follow and
 * unfollow calls from WorkFollowModel by extending it.
 */
package com.user.quhua.model;

import com.user.quhua.contract.WorkContract;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The works the user follows; the server answers them all at once, whatever the page.
 */
public class FollowedModel extends WorkFollowModel implements WorkContract.WorkModel {

    @Override
    public void loadFollowed(CompositeDisposable sub, int page, int pageSize, DataCallback<Result<List<WorkEntity>>> callback) {
        // Only the token is sent; page and pageSize are not used, so every page asks for the same
        // full list.
        Http.getInstance().request(Http.getInstance().api.getMyFollows(SPUtil.getToken()), ModelHelper.observer(sub, callback));
    }
}
