/*
 * Backs the user center of the signed-in account. Every call sends the token read from SPUtil at
 * call time and keeps no state of its own. Each builds one request from the shared Http api, and
 * results go back through ModelHelper.observer to the caller's callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.UserCenterContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The signed-in user's center: counters, sign-in state, the daily sign-in and the signature.
 */
public class HomeMyselfModel implements UserCenterContract.Model {

    @Override
    public void getSelfCenter(CompositeDisposable sub, DataCallback<Result<SelfCenterEntity>> callback) {
        // One call fetches the whole center, answered as a single SelfCenterEntity.
        Http.getInstance().request(Http.getInstance().api.getSelfCenter(SPUtil.getToken()), ModelHelper.observer(sub, callback));
    }

    @Override
    public void getSignInfo(CompositeDisposable sub, DataCallback<Result<SignEntity>> callback) {
        Http.getInstance().request(Http.getInstance().api.getSignDetail(SPUtil.getToken()), ModelHelper.observer(sub, callback));
    }

    @Override
    public void sign(CompositeDisposable sub, DataCallback<Result> callback) {
        // Sends only the token, and the answer is a bare Result with no typed data.
        Http.getInstance().request(Http.getInstance().api.signIn(SPUtil.getToken()), ModelHelper.observer(sub, callback));
    }

    @Override
    public void editSign(String sign, CompositeDisposable sub, DataCallback<Result<String>> callback) {
        // Unlike sign, the answer here is a Result of String rather than a bare Result.
        Http.getInstance().request(Http.getInstance().api.editSignature(SPUtil.getToken(), sign), ModelHelper.observer(sub, callback));
    }
}
