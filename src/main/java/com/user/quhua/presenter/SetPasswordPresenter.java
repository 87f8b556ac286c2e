/*
 * Sends a new password to the model and reports the result to the view, either as success or as
 * the error text. start only creates the disposable container that the request joins, so start
 * must run before setPassword.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.ActionContract;
import com.user.quhua.model.SetPasswordModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 设认登录密码的presenter
 */

public class SetPasswordPresenter extends BasePresenter<ActionContract.ActionView, SetPasswordModel> implements ActionContract.ActionPresenter {
    @Override
    public void setPassword(String password) {
        model.setPassword(password, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                view.showSuccess();
            }

            @Override
            public void error(String errorMsg) {
                view.showError(errorMsg);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
