/*
 * Defines the login flow contract. The presenter takes account, phone, code and password input and
 * calls the model for login, code sending, registration and password reset. It reports outcomes
 * through the view's callbacks. Login, registration and reset come back through a DataCallback
 * carrying a UserEntity.
 */
package com.user.quhua.contract;

import android.app.Activity;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface LoginContract {

    interface View extends XContract.View {
        /**
         * Receives a UserEntity, the same type that the model's resetPassword returns in its
         * Result.
         */
        void onPasswordReset(UserEntity userEntity);
        void showSetPassword();
        void showMessage(String message);
        void onLoginSuccess();
        void onCodeSent();
        void onCodeNotSent();
        Activity getActivity();
    }

    interface Model extends XContract.Model {
        void login(String account, String password, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback);
        void sendCode(String account, CompositeDisposable sub, DataCallback<Result> callback);
        /**
         * The presenter in this contract declares no logout counterpart.
         */
        void logout(String account, CompositeDisposable sub, DataCallback<Result> callback);
        void register(String mobile, String verifyCode, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback);
        void resetPassword(String mobile, String verifyCode, String newPassword, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback);
    }

    interface Presenter extends XContract.Presenter {
        void onLogin(String account, String password);
        void onRegister(String phone, String code);
        void onSendCode(String phone);
        void onResetPassword(String phone, String code, String password);
    }
}
