/*
 * Collects an avatar, nickname and sex for a new account and passes them to the presenter. The
 * avatar is picked and copied with EditUserInfoActivity's helpers and submitted as soon as it is
 * chosen, apart from the nickname and sex. The presenter closes the screen through navigateHome.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.ImproveUserInfoContract;
import com.user.quhua.presenter.ImproveUserInfoPresenter;
import com.user.quhua.util.ToastUtil;

import java.io.File;

/**
 * Shown after a new registration: avatar, nickname and sex.
 */
public class ImproveUserInfoActivity extends BaseActivity<ImproveUserInfoPresenter> implements ImproveUserInfoContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ImproveUserInfoActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_improve_user_info;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.imgAvatar).setOnClickListener(v -> EditUserInfoActivity.pickImage(this, EditUserInfoActivity.REQUEST_AVATAR));
        // Sex is sent as 2 when the female button is checked and as 1 otherwise. The nickname is
        // trimmed but not validated here.
        findViewById(R.id.btnConfirm).setOnClickListener(v -> presenter.submitUserInfo(
                ((EditText) findViewById(R.id.etNickname)).getText().toString().trim(),
                ((RadioButton) findViewById(R.id.rbFemale)).isChecked() ? 2 : 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, since this screen starts only the avatar picker.
        File file = EditUserInfoActivity.pickedImage(this, resultCode, data);
        if (file != null) {
            ((ImageView) findViewById(R.id.imgAvatar)).setImageURI(data.getData());
            presenter.submitAvatar(file);
        }
    }

    /** Shows the message of a failed submit. */
    @Override
    public void showError(String message) {
        ToastUtil.getInstance().show(message);
    }

    @Override
    public void navigateHome() {
        finish();
    }
}
