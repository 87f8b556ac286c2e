/*
 * Declares login and phone registration: send a verification code, check whether a phone is
 * registered, register with phone, code and password, or log in with phone, password and code. The
 * view shows errors, the next step, registration success, an already registered phone, or the
 * logged-in user.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * 登录
 */
public interface UserLoginContract {
    interface UserLoginView extends XContract.View {
        void showError(String msg);

        void showNextStep();

        void showRegisterSuccess();

        void showPhoneRegistered();

        /**
         * Only login hands back a user.
         */
        void showLoginSuccess(UserEntity user);

    }

    interface UserLoginModel extends XContract.Model {
        void sendVerifyCode(String phone, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        /**
         * Both a password and a code are passed in one login call, and only this call returns a
         * UserEntity.
         */
        void login(String phone, String password,String code,CompositeDisposable compositeDisposable, DataCallback<Result<UserEntity>> callback);

        void register(String phone, String verifyCode, String password, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        void checkPhone(String phone, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

    }

    interface UserLoginPresenter extends XContract.Presenter {
        void sendVerifyCode(String phone);

        void loginAccount(String phone, String password,String code);

        void registerAccount(String phone, String verifyCode, String password);

        void checkPhoneRegistered(String phone);


    }
}
