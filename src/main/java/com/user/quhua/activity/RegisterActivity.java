/*
 * Runs a two-step sign-up against RegisterPresenter. btnNext checks the number and asks the
 * presenter whether it is registered; the presenter answers with showPhoneRegistered or
 * showNextStep. The second step checks the code and password, then registers. showRegisterSuccess
 * logs in with the same number, password and code, and showLoginSuccess moves on to
 * ImproveUserInfoActivity. reciprocalHelper drives the get-code button from showNextStep until
 * onDestroy cancels it.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.UserLoginContract;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.presenter.RegisterPresenter;
import com.user.quhua.util.ReciprocalHelper;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.util.VerifyInputUtil;

/**
 * Registration: the number first (its code is sent), then the code and a password. The new
 * account is logged in and goes on to complete its profile.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements UserLoginContract.UserLoginView {
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etAgainPassword;
    private Button btnGetCode;
    /**
     * Started on btnGetCode in showNextStep and cancelled in onDestroy before the activity goes
     * away.
     */
    private final ReciprocalHelper reciprocalHelper = new ReciprocalHelper();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        etPassword = findViewById(R.id.etPassword);
        etAgainPassword = findViewById(R.id.etAgainPassword);
        btnGetCode = findViewById(R.id.btnGetCode);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // A non-null message from checkMobile means the number is rejected, and then nothing
            // is sent to the presenter.
            String errorMsg = VerifyInputUtil.checkMobile(phone());
            if (errorMsg != null) {
                ToastUtil.getInstance().show(errorMsg);
                return;
            }
            presenter.checkPhoneRegistered(phone());
        });
        // The number is read at tap time; once showNextStep has run the field is disabled, so it
        // is the number that passed the check.
        btnGetCode.setOnClickListener(v -> presenter.sendVerifyCode(phone()));
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            String password = etPassword.getText().toString().trim();
            // The code is checked before the passwords, so only the first problem found is shown.
            String errorMsg = VerifyInputUtil.checkCode(code());
            if (errorMsg == null) errorMsg = VerifyInputUtil.checkPassword(password, etAgainPassword.getText().toString().trim());
            if (errorMsg != null) {
                ToastUtil.getInstance().show(errorMsg);
                return;
            }
            presenter.registerAccount(phone(), code(), password);
        });
    }

    private String phone() {
        return etPhone.getText().toString().trim();
    }

    private String code() {
        return etCode.getText().toString().trim();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.getInstance().show(msg);
    }

    /** The code is on its way: the code and password are asked for. */
    @Override
    public void showNextStep() {
        // Locking the number keeps the later register and login calls on the number that was
        // checked.
        etPhone.setEnabled(false);
        findViewById(R.id.btnNext).setVisibility(View.GONE);
        findViewById(R.id.layoutStep2).setVisibility(View.VISIBLE);
        reciprocalHelper.start(this, btnGetCode);
    }

    @Override
    public void showRegisterSuccess() {
        // Logs in with the values still in the fields, trimmed the same way as at registration.
        presenter.loginAccount(phone(), etPassword.getText().toString().trim(), code());
    }

    @Override
    public void showPhoneRegistered() {
        ToastUtil.getInstance().show(R.string.register_phone_registered);
    }

    @Override
    public void showLoginSuccess(UserEntity user) {
        ImproveUserInfoActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        reciprocalHelper.cancel();
        super.onDestroy();
    }
}
