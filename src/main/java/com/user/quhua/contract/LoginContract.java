package com.user.quhua.contract;

import android.app.Activity;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface LoginContract {

    interface View2 extends XContract.View {
        void showUser(UserEntity userEntity);
        void clearInput();
        void showMessage(String message);
        void showCodeSent();
        void hideProgress();
        void navigateMain();
        /**
         * Exposes the host Activity to the presenter, for calls that need an Activity rather than
         * a plain view.
         */
        Activity getActivity();
    }

    interface Model extends XContract.Model {
        void login(String account, String password, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback);
        void sendCode(String account, CompositeDisposable sub, DataCallback<Result> callback);
        /**
         * Logout's callback takes a raw Result, while login, register and resetPassword all return
         * a UserEntity.
         */
        void logout(String account, CompositeDisposable sub, DataCallback<Result> callback);
        /**
         * The first argument accepts either an account name or an email in one string.
         */
        void register(String accountOrEmail, String inviteCode, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback);
        void resetPassword(String accountOrEmail, String verifyCode, String newPassword, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback);
    }

    interface Presenter extends XContract.Presenter {
        void onLogin(String account, String password);
        void onRegister(String accountOrEmail, String inviteCode);
        /**
         * Shares the accountOrEmail form of input with register and resetPassword.
         */
        void onSendCode(String accountOrEmail);
        void onResetPassword(String accountOrEmail, String verifyCode, String newPassword);
    }
}
