/*
 * Sends the chosen password with the signed-in user's token from SPUtil in one request. The answer
 * reaches the callback through ModelHelper.observer.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.ActionContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Sets the first password of the signed-in account.
 */
public class SetPasswordModel implements ActionContract.ActionModel {

    @Override
    public void setPassword(String password, CompositeDisposable sub, DataCallback<Result> callback) {
        // No old password or code is sent; only the token goes with the new password.
        Http.getInstance().request(Http.getInstance().api.setPassword(SPUtil.getToken(), password), ModelHelper.observer(sub, callback));
    }
}
