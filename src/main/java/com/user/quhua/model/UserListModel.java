/*
 * Fetches one page of a user's fans or follows, picking the endpoint by type. The token comes from
 * SPUtil, and the answer goes through ModelHelper.observer to the callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * One page of a user's fans (fansList) or of the users they follow (gzList).
 */
public class UserListModel implements UserListContract.Model {

    @Override
    public void getUsers(int type, long userId, int page, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<FansEntity>>>> callback) {
        // Only UserListContract.Type.FANS picks the followers call; every other type value gets
        // the follow list.
        Http.getInstance().request(type == UserListContract.Type.FANS
                ? Http.getInstance().api.getFollowers(SPUtil.getToken(), userId, page)
                : Http.getInstance().api.getFollowList(SPUtil.getToken(), userId, page), ModelHelper.observer(sub, callback));
    }
}
