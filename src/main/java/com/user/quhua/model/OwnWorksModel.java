/*
 * Fetches all the signed-in user's works in one request. Only the token from SPUtil is sent, and
 * the answer goes through ModelHelper.observer to the callback.
 */
package com.user.quhua.model;

import com.user.quhua.contract.OwnWorksContract;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The user's own works.
 */
public class OwnWorksModel implements OwnWorksContract.Model {

    @Override
    public void getOwnWorks(CompositeDisposable sub, DataCallback<Result<List<WorkEntity>>> callback) {
        // No page is sent, so the whole list arrives in one answer.
        Http.getInstance().request(Http.getInstance().api.getMyWorks(SPUtil.getToken()), ModelHelper.observer(sub, callback));
    }
}
