/*
 * One screen serves three flows chosen by mode. showMode sets which fields show and the confirm
 * label. confirm validates only the fields that flow uses and calls the matching presenter method.
 * Tapping get-code disables the button until the presenter calls onCodeSent, which starts the
 * countdown, or onCodeNotSent, which enables it again.
 */
package com.user.quhua.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.LoginContract;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.presenter.LoginPresenter;
import com.user.quhua.util.ReciprocalHelper;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.util.VerifyInputUtil;

/**
 * Login by password, login by code (a new number is registered so), and the password reset by
 * code. The logged-in user is stored by the presenter and the screen closes.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    private static final int MODE_PASSWORD = 0;
    private static final int MODE_CODE = 1;
    private static final int MODE_RESET = 2;

    /**
     * One of the MODE_ constants; confirm reads it to choose both the checks and the request.
     */
    private int mode;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private Button btnGetCode;
    private Button btnConfirm;
    /**
     * Runs the get-code countdown on btnGetCode; it is cancelled in onDestroy, before the activity
     * is torn down.
     */
    private final ReciprocalHelper reciprocalHelper = new ReciprocalHelper();

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        etPassword = findViewById(R.id.etPassword);
        btnGetCode = findViewById(R.id.btnGetCode);
        btnConfirm = findViewById(R.id.btnConfirm);
        // Password login is the starting mode, so the code row starts hidden.
        showMode(MODE_PASSWORD);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnPasswordMode).setOnClickListener(v -> showMode(MODE_PASSWORD));
        findViewById(R.id.btnCodeMode).setOnClickListener(v -> showMode(MODE_CODE));
        findViewById(R.id.btnForget).setOnClickListener(v -> showMode(MODE_RESET));
        // Register replaces this screen instead of opening on top of it.
        findViewById(R.id.btnRegister).setOnClickListener(v -> {
            RegisterActivity.start(this);
            finish();
        });
        btnGetCode.setOnClickListener(v -> sendCode());
        btnConfirm.setOnClickListener(v -> confirm());
    }

    /**
     * The code row shows for code login and reset. The password field shows for password login and
     * reset, and during reset its hint asks for the new password.
     */
    private void showMode(int mode) {
        this.mode = mode;
        findViewById(R.id.layoutCode).setVisibility(mode == MODE_PASSWORD ? View.GONE : View.VISIBLE);
        etPassword.setVisibility(mode == MODE_CODE ? View.GONE : View.VISIBLE);
        etPassword.setHint(mode == MODE_RESET ? R.string.login_new_password : R.string.login_password);
        btnConfirm.setText(mode == MODE_RESET ? R.string.login_reset : R.string.login_confirm);
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        String errorMsg = VerifyInputUtil.checkMobile(phone);
        if (errorMsg != null) {
            ToastUtil.getInstance().show(errorMsg);
            return;
        }
        // Disabled before the request so repeated taps cannot ask for several codes.
        btnGetCode.setEnabled(false);
        presenter.onSendCode(phone);
    }

    private void confirm() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String errorMsg = VerifyInputUtil.checkMobile(phone);
        // Checks stop at the first error: the phone always, the code unless in password mode, the
        // password unless in code mode. For example, a reset with a valid phone and a blank code
        // shows the code error, and the password is never checked.
        if (errorMsg == null && mode != MODE_PASSWORD) errorMsg = VerifyInputUtil.checkCode(code);
        // The password is passed as both arguments because this screen has no separate
        // confirmation field.
        if (errorMsg == null && mode != MODE_CODE) errorMsg = VerifyInputUtil.checkPassword(password, password);
        if (errorMsg != null) {
            ToastUtil.getInstance().show(errorMsg);
            return;
        }
        showLoading();
        if (mode == MODE_PASSWORD) {
            presenter.onLogin(phone, password);
        } else if (mode == MODE_CODE) {
            presenter.onRegister(phone, code);
        } else {
            presenter.onResetPassword(phone, code, password);
        }
    }

    /** The password was reset and the account logged in with it. */
    @Override
    public void onPasswordReset(UserEntity userEntity) {
        finish();
    }

    /** Logged in by code to an account without a password: it gets one next. */
    @Override
    public void showSetPassword() {
        SetPasswordActivity.start(this);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.getInstance().show(message);
    }

    /** Logged in. */
    @Override
    public void onLoginSuccess() {
        finish();
    }

    /** The code was sent: the button counts down. */
    @Override
    public void onCodeSent() {
        reciprocalHelper.start(this, btnGetCode);
    }

    /** The code was not sent: it may be asked for again. */
    @Override
    public void onCodeNotSent() {
        btnGetCode.setEnabled(true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        reciprocalHelper.cancel();
        super.onDestroy();
    }
}
