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
    /**
     * Each success callback matches one presenter action.
     */
    interface UserLoginView extends XContract.View {
        void showMessage(String msg);

        void onSendCodeSuccess();

        void onRegisterSuccess();

        void onForgetPasswordSuccess();

        /**
         * Only login hands back a user, though the model's login callback is typed as a plain
         * Result.
         */
        void onLoginSuccess(UserEntity user);

    }

    interface UserLoginModel extends XContract.Model {
        void sendCode(String filePath, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        void login(String phone, String password,String code,CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        /**
         * Typed Result<UserEntity>, yet onRegisterSuccess takes no argument.
         */
        void register(String phone, String nickName, String sex, CompositeDisposable compositeDisposable, DataCallback<Result<UserEntity>> callback);

        void forgetPassword(String phone, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

    }

    /**
     * Presenter calls take only form values; the model calls also need a CompositeDisposable and a
     * callback.
     */
    interface UserLoginPresenter extends XContract.Presenter {
        void sendCode(String phone);

        void login(String phone, String password,String code);

        void register(String phone, String nickName, String sex);

        void forgetPassword(String phone);


    }
}
