/*
 * Takes a new password twice, checks it with VerifyInputUtil.checkPassword and hands it to
 * SetPasswordPresenter. showSuccess moves on to ImproveUserInfoActivity and closes this screen,
 * while showError only shows the presenter's message.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.ActionContract;
import com.user.quhua.presenter.SetPasswordPresenter;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.util.VerifyInputUtil;

/**
 * The first password of an account that was registered by code; then its profile is completed.
 */
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements ActionContract.ActionView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPasswordActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            String password = ((EditText) findViewById(R.id.etPassword)).getText().toString().trim();
            // Both entries are trimmed before they are checked, so entries that differ only by
            // outer spaces count as a match; a non-null result stops the request.
            String errorMsg = VerifyInputUtil.checkPassword(password, ((EditText) findViewById(R.id.etAgainPassword)).getText().toString().trim());
            if (errorMsg != null) {
                ToastUtil.getInstance().show(errorMsg);
                return;
            }
            presenter.setPassword(password);
        });
    }

    @Override
    public void showSuccess() {
        // finish runs after the next screen is started, so back does not return to the password
        // form.
        ImproveUserInfoActivity.start(this);
        finish();
    }

    @Override
    public void showError(String message) {
        ToastUtil.getInstance().show(message);
    }
}
