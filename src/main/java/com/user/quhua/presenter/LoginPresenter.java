/*
 * Handles login, registration by SMS code, sending that code and resetting the password for the
 * login view. Every path that gets a UserEntity back goes through saveUser before it tells the
 * view. That caches the user, signs them in with UMengHelper, sets the push alias and sends the
 * device push token again. Errors from all four requests go to showMessage, and a failed code send
 * also calls onCodeNotSent.
 */
package com.user.quhua.presenter;

import com.umeng.message.PushAgent;
import com.user.quhua.base.App;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.LoginContract;
import com.user.quhua.model.LoginModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.UMengHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

public class LoginPresenter extends BasePresenter<LoginContract.View, LoginModel> implements LoginContract.Presenter {

    public static final int DEFAULT_TYPE = 1;

    /**
     * Steps run in order: the UMengHelper sign-in, then the SPUtil save, then the push alias, then
     * the token upload. The alias is the idnumber with alias type "idnumber", and its result is
     * only logged.
     */
    private void saveUser(UserEntity entity) {
        UMengHelper.signIn(entity.getIdnumber());
        SPUtil.saveUser(entity);

        PushAgent.getInstance(App.getAppContext()).setAlias(entity.getIdnumber(), "idnumber", (b, s) -> {
            LogUtil.i("b = " + b + ", s = " + s);
        });
        // 更新个人推送token
        Observer<Result> tokenObserver = ModelHelper.observer(disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The "update_device_token" flag is set only when the token upload succeeds; a
                // failure writes nothing.
                SPUtil.put(App.getAppContext(), "update_device_token", true);
            }
        }, true);

        // The token request goes through Http directly rather than through LoginModel, using the
        // observer built above.
        Http.getInstance().updateDeviceToken(tokenObserver);
    }

    @Override
    public void onLogin(String account, String password) {
        model.login(account, password, disposables, new DataCallback<Result<UserEntity>>() {
            @Override
            public void onSuccess(Result<UserEntity> result) {
                saveUser(result.getData());
                view.onLoginSuccess();
            }

            @Override
            public void error(String message) {
                view.showMessage(message);
            }
        });
    }

    @Override
    public void onRegister(String phone, String code) {
        model.register(phone, code, disposables, new DataCallback<Result<UserEntity>>() {
            @Override
            public void onSuccess(Result<UserEntity> result) {
                saveUser(result.getData());
                // An ispassword value of 1 sends the newly registered user to set a password. Any
                // other value finishes as a normal login.
                if (result.getData().getIspassword() == 1) {
                    view.showSetPassword();
                }else
                view.onLoginSuccess();
            }

            @Override
            public void error(String message) {
                view.showMessage(message);
            }
        });
    }

    @Override
    public void onSendCode(String phone) {
        model.sendCode(phone, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.onCodeSent();
            }

            // A failed send calls both view methods, with the message first.
            @Override
            public void error(String message) {
                view.showMessage(message);
                view.onCodeNotSent();
            }
        });
    }

    @Override
    public void onResetPassword(String phone,String code,String password) {
        model.resetPassword(phone,code,password, disposables, new DataCallback<Result<UserEntity>>() {
            @Override
            public void onSuccess(Result<UserEntity> result) {
                // The returned user is cached by saveUser and also passed to onPasswordReset.
                saveUser(result.getData());
                view.onPasswordReset(result.getData());
            }

            @Override
            public void error(String message) {
                view.showMessage(message);
            }
        });
    }

    /**
     * super.start() runs before the new CompositeDisposable is created, and the login, register,
     * code and reset requests all receive that CompositeDisposable.
     */
    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
