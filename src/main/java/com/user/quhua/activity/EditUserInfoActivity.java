/*
 * Shows the user's profile and changes its parts. The avatar and cover buttons open the system
 * picker, and the chosen picture comes back in onActivityResult. There it is copied to the cache
 * and handed to the presenter for upload. Nickname, sex and summary open a separate editing
 * screen. The profile is reloaded on every resume and drawn by showUser. pickImage and pickedImage
 * are package-level so ImproveUserInfoActivity can reuse them.
 */
package com.user.quhua.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.AvatarContract;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.presenter.EditUserInfoPresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The profile: avatar and cover pictures, and the entries that edit nickname, sex and summary.
 */
public class EditUserInfoActivity extends BaseActivity<EditUserInfoPresenter> implements AvatarContract.AvatarView {
    /**
     * Package-visible so ImproveUserInfoActivity can start the picker with the same code; in
     * onActivityResult any other code is treated as a cover.
     */
    static final int REQUEST_AVATAR = 1;
    private static final int REQUEST_COVER = 2;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditUserInfoActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnAvatar).setOnClickListener(v -> pickImage(this, REQUEST_AVATAR));
        findViewById(R.id.btnCover).setOnClickListener(v -> pickImage(this, REQUEST_COVER));
        findViewById(R.id.tvNickname).setOnClickListener(v -> EditNicknameSexSummeryActivity.start(this, EditNicknameSexSummeryActivity.TYPE_NICKNAME));
        findViewById(R.id.tvSex).setOnClickListener(v -> EditNicknameSexSummeryActivity.start(this, EditNicknameSexSummeryActivity.TYPE_SEX));
        findViewById(R.id.tvSummary).setOnClickListener(v -> EditNicknameSexSummeryActivity.start(this, EditNicknameSexSummeryActivity.TYPE_SUMMARY));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only at creation, shows what the nickname, sex and
        // summary screen saved once it finishes.
        presenter.loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty picks also pass through here; pickedImage returns null for them, so
        // nothing is uploaded.
        File file = pickedImage(this, resultCode, data);
        if (file == null) return;
        if (requestCode == REQUEST_AVATAR) {
            presenter.uploadAvatar(file);
        } else {
            // Every request code other than REQUEST_AVATAR, which here means REQUEST_COVER, goes
            // through uploadImage.
            presenter.uploadImage(file);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void showUser(UserEntity userEntity) {
        // A null user leaves the views unchanged. Otherwise sex 2 shows as female and any other
        // value, 0 included, as male. The summary is taken from App's stored sign, not from this
        // entity.
        if (userEntity == null) return;
        PicLoad.loadHead(this, userEntity.getThumb(), findViewById(R.id.imgAvatar));
        ((TextView) findViewById(R.id.tvNickname)).setText(getString(R.string.edit_nickname, userEntity.getNickname()));
        ((TextView) findViewById(R.id.tvSex)).setText(getString(R.string.edit_sex, getString(userEntity.getSex() == 2 ? R.string.sex_female : R.string.sex_male)));
        ((TextView) findViewById(R.id.tvSummary)).setText(getString(R.string.edit_summary_value, App.getInstance().getSign()));
    }

    static void pickImage(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    /**
     * The picked picture copied into the cache for upload, or null when none was picked or it
     * cannot be read.
     */
    static File pickedImage(Activity activity, int resultCode, Intent data) {
        // A cancelled pick, a missing intent or an intent without a URI all give null.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return null;
        // Every pick writes to the same cache file, so a new pick overwrites the previous copy; an
        // upload has to read it before the next pick.
        File file = new File(activity.getCacheDir(), "upload.jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read reports the end of the stream.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            ToastUtil.getInstance().show(R.string.pick_image_fail);
            return null;
        }
    }
}
