/*
 * Shows the account's bindings from the AccountSafeEntity passed to showSafeInfo, and every row
 * acts on that last entity. A bound platform is unbound through the presenter. An unbound one
 * first signs in through SignInSdk, and the openId it answers goes to the matching presenter bind
 * method. Phone binding runs in a dialog that calls Http directly with subscriptions in the
 * presenter's disposables.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.config.C;
import com.user.quhua.contract.AccountSafetyContract;
import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.presenter.ManagerSafePresenter;
import com.user.quhua.stub.SignInSdk;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;

/**
 * Account and safety: the bound phone and binding another one, changing the password, and binding or unbinding WeChat, QQ
 * and Weibo. A binding takes the account id from the platform's sign-in.
 */
public class ManagerSafeActivity extends BaseActivity<ManagerSafePresenter> implements AccountSafetyContract.View {
    /**
     * Null until the first showSafeInfo; until then the platform rows do nothing.
     */
    private AccountSafeEntity info;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ManagerSafeActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_manager_safe;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnChangePwd).setOnClickListener(v -> ChangePwdActivity.start(this));
        findViewById(R.id.tvPhone).setOnClickListener(v -> showBindPhone());
        findViewById(R.id.tvWeChat).setOnClickListener(v -> {
            if (info == null) return;
            if (info.getWeixin() == 1) presenter.unbindWechat();
            else signIn(ManagerSafePresenter.WECHAT_TYPE, presenter::bindWechat);
        });
        findViewById(R.id.tvQQ).setOnClickListener(v -> {
            if (info == null) return;
            if (info.getQq() == 1) presenter.unbindQq();
            else signIn(ManagerSafePresenter.QQ_TYPE, presenter::bindQq);
        });
        findViewById(R.id.tvWeibo).setOnClickListener(v -> {
            if (info == null) return;
            if (info.getWeibo() == 1) presenter.unbindWeibo();
            else signIn(ManagerSafePresenter.WEIBO_TYPE, presenter::bindWeibo);
        });
    }

    /** Binds another phone to the account with a code sent to that phone. */
    private void showBindPhone() {
        // Inflated without a parent because the dialog hosts the view.
        View view = getLayoutInflater().inflate(R.layout.dialog_bind_phone, null);
        EditText etPhone = view.findViewById(R.id.etPhone);
        EditText etCode = view.findViewById(R.id.etCode);
        EditText etPassword = view.findViewById(R.id.etPassword);
        // Sends the code to the typed number as it is, with no trim or format check.
        view.findViewById(R.id.btnGetCode).setOnClickListener(v -> Http.getInstance().sendVerifyCode(etPhone.getText().toString(),
                C.verify.NORMAL, ModelHelper.observer(presenter.getDisposables(), new NetRequestListenerImp<>())));
        // The token, phone, password and code are read when the positive button is pressed and
        // sent in that order.
        new AlertDialog.Builder(this).setTitle(R.string.safe_bind_phone).setView(view)
                .setPositiveButton(R.string.safe_bind_phone, (dialog, which) -> Http.getInstance().request(
                        Http.getInstance().api.bindPhone(SPUtil.getToken(), etPhone.getText().toString(),
                                etPassword.getText().toString(), etCode.getText().toString()),
                        ModelHelper.observer(presenter.getDisposables(), new NetRequestListenerImp<Result<String>>() {
                            @Override
                            public void onSuccess(Result<String> data) {
                                // data holds the newly bound number. It replaces the mobile of the
                                // stored user before the safety info is reloaded; getUser has to
                                // return a user here, or setMobile throws.
                                UserEntity user = SPUtil.getUser();
                                user.setMobile(data.getData());
                                SPUtil.saveUser(user);
                                presenter.loadSafeInfo();
                            }
                        })))
                .show();
    }

    /** Signs in on the platform and binds the account id it answers. */
    private void signIn(String platform, Bind bind) {
        // The Bind callback runs only on success; a failure only shows the platform's message.
        SignInSdk.signIn(this, platform, new SignInSdk.Listener() {
            @Override
            public void onSuccess(String openId) {
                bind.bind(openId);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.getInstance().show(message);
            }
        });
    }

    @Override
    public void showSafeInfo(AccountSafeEntity info) {
        // Kept so the row clicks know the current binding state.
        this.info = info;
        ((TextView) findViewById(R.id.tvPhone)).setText(getString(R.string.safe_phone, info.getMobile()));
        ((TextView) findViewById(R.id.tvWeChat)).setText(getString(R.string.safe_wechat, state(info.getWeixin())));
        ((TextView) findViewById(R.id.tvQQ)).setText(getString(R.string.safe_qq, state(info.getQq())));
        ((TextView) findViewById(R.id.tvWeibo)).setText(getString(R.string.safe_weibo, state(info.getWeibo())));
    }

    /**
     * Matches presenter::bindWechat, bindQq and bindWeibo, so one sign-in path serves all three
     * platforms.
     */
    private interface Bind {
        void bind(String openId);
    }

    /**
     * 1 means bound; any other value is shown as unbound, and tapping that row starts a binding.
     */
    private String state(int bound) {
        return getString(bound == 1 ? R.string.safe_bound : R.string.safe_unbound);
    }
}
