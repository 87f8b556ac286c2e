/*
 * Composes a circle post. The post type comes from the intent, and a topic is picked through
 * TopicActivity. For picture or video posts, each camera or album result is copied into the cache
 * directory, added to files and shown as an 80dp thumbnail. publish checks the login, the text and
 * the topic, and disables the button. It then either posts the text at once or hands a copy of
 * files to the presenter, which reports back through the ImageUploadContract.View methods below.
 */
package com.user.quhua.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.ImageUploadContract;
import com.user.quhua.popupwindow.SelectPicPopupWindow;
import com.user.quhua.presenter.PushPostPresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;
import com.user.quhua.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布帖子: text, a topic and, for a picture (type 2) or video (type 1) post, the files picked from
 * the camera or the album; publishing uploads each file with its progress, then the post. A text
 * post (type 3) has no files.
 */
public class PushPostActivity extends BaseActivity<PushPostPresenter> implements ImageUploadContract.View {
    /**
     * onActivityResult uses these codes to tell a topic choice apart from a picked file; camera
     * and album results are then handled the same way.
     */
    private static final int REQUEST_CAMERA = 1, REQUEST_ALBUM = 2, REQUEST_TOPIC = 3;

    /**
     * Cache copies of every picked file, in the order they were picked; nothing in this class
     * removes an entry, so each pick adds one more upload.
     */
    private final List<File> files = new ArrayList<>();
    private int type;
    /**
     * Stays null until a topic is picked, and publish refuses to run while it is null; it holds
     * the picked id as a decimal string.
     */
    private String topicId;
    private TextView tvUploadInfo, btnPublish;
    private ProgressBar progress;

    /**
     * type: 1 video, 2 pictures, 3 text only.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PushPostActivity.class).putExtra("type", type));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_push_post;
    }

    @Override
    public void onIntentHandle(Intent intent) {
        // A missing extra falls back to 2, a picture post.
        type = intent.getIntExtra("type", 2);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        tvUploadInfo = findViewById(R.id.tvUploadInfo);
        btnPublish = findViewById(R.id.btnPublish);
        progress = findViewById(R.id.progress);
        // A text post (type 3) hides the picture strip, so no file can be added to it.
        findViewById(R.id.layoutPicsScroll).setVisibility(type == 3 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvTopic).setOnClickListener(v -> TopicActivity.startForResult(this, REQUEST_TOPIC));
        findViewById(R.id.btnAddPic).setOnClickListener(v -> {
            SelectPicPopupWindow popup = new SelectPicPopupWindow(this);
            popup.setPicSelectListener(new SelectPicPopupWindow.OnPicSelectListener() {
                @Override
                public void onCamera() {
                    startActivityForResult(new Intent(type == 1 ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                }

                @Override
                public void onAlbum() {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type == 1 ? "video/*" : "image/*"), REQUEST_ALBUM);
                }
            });
            popup.showPopup();
        });
        btnPublish.setOnClickListener(v -> publish());
    }

    private void publish() {
        if (!App.isLogin()) {
            LoginActivity.start(this);
            return;
        }
        String text = ((EditText) findViewById(R.id.etContent)).getText().toString();
        // Empty text is reported before a missing topic, so with both missing only the empty-text
        // hint shows.
        if (TextUtils.isEmpty(text) || topicId == null) {
            ToastUtil.getInstance().showHint(getString(TextUtils.isEmpty(text) ? R.string.circle_input_empty : R.string.circle_choose_topic));
            return;
        }
        // Disabling the button first stops a second tap from starting another publish while this
        // one runs; only setUploading(false) enables it again.
        setUploading(true);
        if (files.isEmpty()) {
            presenter.publish(topicId, text, null, null, null);
        } else {
            // The presenter hands the last two values on to the post in the other order: topic, text.
            presenter.uploadFiles(new ArrayList<>(files), type, text, topicId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results that carry no Intent are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_TOPIC) {
            // The topic id arrives as an int extra (0 if absent) and is kept as its decimal
            // string, e.g. 12 becomes "12".
            topicId = String.valueOf(data.getIntExtra("topic_id", 0));
            ((TextView) findViewById(R.id.tvTopic)).setText("#" + data.getStringExtra("topic_title"));
            return;
        }
        // The name comes from the current time in milliseconds, with .mp4 for video posts and .jpg
        // otherwise.
        File file = new File(getCacheDir(), "post_" + System.currentTimeMillis() + (type == 1 ? ".mp4" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            // An album pick or a video capture returns a content Uri, whose bytes are streamed
            // over in 8 KB chunks. An image capture without an output Uri returns only a thumbnail
            // Bitmap in the "data" extra, which is written as JPEG at quality 90.
            Uri uri = data.getData();
            if (uri != null) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            // When the copy fails, the file is neither added to files nor shown as a thumbnail.
            ToastUtil.getInstance().show(e.getMessage());
            return;
        }
        files.add(file);
        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = ScreenUtils.dp2px(this, 80);
        LinearLayout layoutPics = findViewById(R.id.layoutPics);
        // Inserting at childCount - 1 puts each new thumbnail just before the last child of
        // layoutPics, so that child stays at the end.
        layoutPics.addView(thumb, layoutPics.getChildCount() - 1, new LinearLayout.LayoutParams(size, size));
        PicLoad.load(this, Uri.fromFile(file).toString(), thumb);
    }

    @Override
    public void showUploadInfo(String info) {
        tvUploadInfo.setText(info);
    }

    @Override
    public void showUploadCount(int uploadedCount, int totalCount) {
        tvUploadInfo.setText(getString(R.string.circle_upload_count, uploadedCount, totalCount));
        // Overall progress in whole percent by integer division, e.g. 3 of 4 uploaded gives 300 /
        // 4 = 75.
        progress.setProgress(uploadedCount * 100 / totalCount);
    }

    @Override
    public void showProgress(int percent) {
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(percent);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void setUploading(boolean uploading) {
        btnPublish.setEnabled(!uploading);
    }
}
