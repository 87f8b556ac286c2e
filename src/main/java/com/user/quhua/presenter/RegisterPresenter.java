/*
 * Drives phone registration and login: checking whether a phone is taken, sending a verification
 * code, registering and logging in. Each request reports failure through showError. On login
 * success, the user is signed in with the analytics helper, logged, saved to preferences, and then
 * passed to the view. Requests join disposables, which start creates.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.UserLoginContract;
import com.user.quhua.model.RegisterModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.UMengHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 注册的Presenter
 */

public class RegisterPresenter extends BasePresenter<UserLoginContract.UserLoginView, RegisterModel> implements UserLoginContract.UserLoginPresenter {

    @Override
    public void sendVerifyCode(String phone) {
        model.sendVerifyCode(phone, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                // Success only moves the view to its next step, and nothing from the result is
                // used.
                view.showNextStep();
            }

            @Override
            public void error(String errorMsg) {
                view.showError(errorMsg);
            }
        });
    }

    @Override
    public void registerAccount(String phone, String verifyCode, String password) {
        model.register(phone, verifyCode, password, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                view.showRegisterSuccess();
            }

            @Override
            public void error(String errorMsg) {
                view.showError(errorMsg);
            }
        });
    }

    @Override
    public void loginAccount(String phone, String password, String verifyCode) {
        model.login(phone, password, verifyCode, disposables, new DataCallback<Result<UserEntity>>() {
            @Override
            public void onSuccess(Result<UserEntity> data) {
                //友盟
                UMengHelper.signIn(data.getData().getIdnumber());
                LogUtil.log(data.getData().toString());

                // The user is stored before the view is told, so the save has completed by the
                // time showLoginSuccess runs.
                SPUtil.saveUser(data.getData());
                view.showLoginSuccess(data.getData());
            }

            @Override
            public void error(String errorMsg) {
                view.showError(errorMsg);
            }
        });
    }

    /**
     * 检查手机号是否已注册
     *
     * @param phone
     */
    @Override
    public void checkPhoneRegistered(String phone) {
        model.checkPhone(phone, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                // A result with code 402 arrives through onSuccess and means the phone is already
                // registered. Any other code lets the flow move to the next step.
                if (402 == data.getCode()) {
                    view.showPhoneRegistered();
                } else {
                    view.showNextStep();
                }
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
        // Every request here joins this container, so start must come before any of them.
        disposables = new CompositeDisposable();
    }
}
