// Stand-in for the update_app library's update manager (com.qianwen:update-app is not served).
// Builder: a(activity), c(url), a(httpManager), b(post), a(params), a(theme colour), b(top picture),
// a() builds. a(callback) asks the url through the HttpManager and hands the reply to the callback;
// d() offers the update in a plain dialog whose update button downloads the file through the
// HttpManager (the download is saved, not installed).
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Builder builder;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void a(final UpdateCallback callback) {
        callback.b();
        HttpManager.a_2 reply = new HttpManager.a_2() {
            @Override
            public void a(String result) {
                callback.c();
                updateApp = callback.a(result);
                if (updateApp.isUpdate()) {
                    callback.a(updateApp, UpdateAppManager.this);
                } else {
                    callback.a();
                }
            }

            @Override
            public void onError(String error) {
                callback.c();
                callback.a();
            }
        };
        if (builder.post) {
            builder.httpManager.asyncPost(builder.url, builder.params, reply);
        } else {
            builder.httpManager.asyncGet(builder.url, builder.params, reply);
        }
    }

    /** Shows the update offer; without a free choice it can only be taken. */
    public void d() {
        Activity activity = builder.activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView top = new ImageView(activity);
        top.setImageResource(builder.topPic);
        top.setAdjustViewBounds(true);
        content.addView(top);
        TextView log = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        log.setPadding(padding, padding, padding, 0);
        log.setText("发现新版本 " + updateApp.getNewVersion() + "（" + updateApp.getTargetSize() + "）\n\n" + updateApp.getUpdateLog());
        content.addView(log);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setView(content)
                .setCancelable(updateApp.isAllowChoose())
                .setPositiveButton("立即更新", (dialog, which) -> download());
        if (updateApp.isAllowChoose()) {
            dialogBuilder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = dialogBuilder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.themeColor);
    }

    private void download() {
        final Activity activity = builder.activity;
        String fileName = Uri.parse(updateApp.getApkFileUrl()).getLastPathSegment();
        builder.httpManager.download(updateApp.getApkFileUrl(), activity.getCacheDir().getPath(), fileName, new HttpManager.b_2() {
            @Override
            public void a() {
                Toast.makeText(activity, "开始下载新版本", Toast.LENGTH_SHORT).show();
            }

            // Progress is dropped here, while the library's download shows it in a notification.
            @Override
            public void a(float progress, long total) {
            }

            @Override
            public void a(File file) {
                Toast.makeText(activity, "新版本已下载：" + file.getPath(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private String url;
        private HttpManager httpManager;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private int themeColor;
        private int topPic;

        public Builder a(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder c(String url) {
            this.url = url;
            return this;
        }

        public Builder a(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder b(boolean post) {
            this.post = post;
            return this;
        }

        public Builder a(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder a(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder b(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public UpdateAppManager a() {
            return new UpdateAppManager(this);
        }
    }
}
