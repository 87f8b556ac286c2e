/*
 * Signs users in and out and resets passwords. Network calls go through the shared Http api and
 * ModelHelper.observer into the caller's callback. Login and code requests send no token, and
 * logout touches only local storage. resetPassword chains two requests into one stream, so the
 * caller sees a single result.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.config.C;
import com.user.quhua.contract.LoginContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.QuhuaApiService;
import com.user.quhua.util.SPUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Login by password or by code (which registers a new number), the code itself, and the password
 * reset, after which the account is logged in with its new password.
 */
public class LoginModel implements LoginContract.Model {

    @Override
    public void login(String account, String password, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback) {
        Http.getInstance().request(Http.getInstance().api.login(account, password), ModelHelper.observer(sub, callback));
    }

    @Override
    public void sendCode(String account, CompositeDisposable sub, DataCallback<Result> callback) {
        // The code is requested with C.verify.NORMAL, the same kind RegisterModel.sendVerifyCode
        // uses; RegisterModel.checkPhone uses REGISTER instead.
        Http.getInstance().request(Http.getInstance().api.sendVerifyCode(account, C.verify.NORMAL), ModelHelper.observer(sub, callback));
    }

    /**
     * Signs out on this device: the stored user and its token are forgotten.
     */
    @Override
    public void logout(String account, CompositeDisposable sub, DataCallback<Result> callback) {
        SPUtil.saveUser(null);
        // No request is made, and sub and account are not used; callback.onSuccess runs at once,
        // on the calling thread, with an empty Result.
        callback.onSuccess(new Result());
    }

    @Override
    public void register(String mobile, String verifyCode, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback) {
        // register sends mobile and code to loginByVerifyCode, so it answers a UserEntity just as
        // login does.
        Http.getInstance().request(Http.getInstance().api.loginByVerifyCode(mobile, verifyCode), ModelHelper.observer(sub, callback));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void resetPassword(String mobile, String verifyCode, String newPassword, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback) {
        QuhuaApiService api = Http.getInstance().api;
        // The api takes the password before the code. If the reset answers code 200, login(mobile,
        // newPassword) runs and its result is what the callback gets. Any other code, such as a
        // failed reset, passes through unchanged, with no login, by way of the unchecked cast to
        // Result<UserEntity>.
        Observable<Result<UserEntity>> call = api.resetPassword(mobile, newPassword, verifyCode)
                .flatMap(result -> 200 == result.getCode() ? api.login(mobile, newPassword) : Observable.just((Result<UserEntity>) result));
        Http.getInstance().request(call, ModelHelper.observer(sub, callback));
    }
}
