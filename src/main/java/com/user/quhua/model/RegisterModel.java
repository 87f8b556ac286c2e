/*
 * Backs the registration screen: sending codes, creating the account and logging in by password.
 * None of the calls send a token. Each builds one request from the shared Http api and passes the
 * caller's sub and callback to ModelHelper.observer.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.config.C;
import com.user.quhua.contract.UserLoginContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Registration with a code and a password; checking the number asks for its code.
 */
public class RegisterModel implements UserLoginContract.UserLoginModel {

    @Override
    public void sendVerifyCode(String phone, CompositeDisposable sub, DataCallback<Result> callback) {
        Http.getInstance().request(Http.getInstance().api.sendVerifyCode(phone, C.verify.NORMAL), ModelHelper.observer(sub, callback));
    }

    @Override
    public void login(String phone, String password, String code, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback) {
        // code is not sent, so this is a plain password login, like LoginModel.login.
        Http.getInstance().request(Http.getInstance().api.login(phone, password), ModelHelper.observer(sub, callback));
    }

    @Override
    public void register(String phone, String verifyCode, String password, CompositeDisposable sub, DataCallback<Result> callback) {
        // api.register takes the password before the code, and cast(Result.class) narrows its
        // answer to the bare Result the callback takes.
        Http.getInstance().request(Http.getInstance().api.register(phone, password, verifyCode).cast(Result.class), ModelHelper.observer(sub, callback));
    }

    @Override
    public void checkPhone(String phone, CompositeDisposable sub, DataCallback<Result> callback) {
        // This call differs from sendVerifyCode only in asking with C.verify.REGISTER.
        Http.getInstance().request(Http.getInstance().api.sendVerifyCode(phone, C.verify.REGISTER), ModelHelper.observer(sub, callback));
    }
}
