// Stand-in for okhttputils' file callback (com.zhy:okhttputils is not served): saves the reply body
// as fileName under path, reporting a(progress 0..1, total bytes, id) on the main thread as it goes,
// then a(file, id).
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class a_2 extends Callback<File> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String path;
    private final String fileName;

    public a_2(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    public void a(float progress, long total, int id) {
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(path);
        dir.mkdirs();
        File file = new File(dir, fileName);
        long total = response.body().contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // An unknown length (-1) or zero gives 0 here, while the library divides
                // regardless and reports a negative or non-finite fraction.
                final float progress = total > 0 ? done * 1.0f / total : 0;
                MAIN.post(() -> a(progress, total, id));
            }
        }
        return file;
    }
}
