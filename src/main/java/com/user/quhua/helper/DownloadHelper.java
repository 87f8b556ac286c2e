package com.user.quhua.helper;

import android.content.Context;

import com.user.quhua.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file over OkHttp into the app's files dir, reporting progress in percent off the
 * main thread.
 */
public class DownloadHelper {

    public interface DownloadListener {
        void onDownloadProgress(int current, int total);

        void onDownloadFinished();
    }

    public static void download(Context context, String url, String fileName, DownloadListener listener) {
        File file = new File(context.getFilesDir(), fileName);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("download failed: " + url + " " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    LogUtil.log("download failed: " + url + " " + response.code());
                    response.close();
                    return;
                }
                long length = response.body().contentLength();
                long read = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        if (length > 0) {
                            listener.onDownloadProgress((int) (read * 100 / length), 100);
                        }
                    }
                }
                listener.onDownloadFinished();
            }
        });
    }
}
