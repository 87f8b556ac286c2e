/*
 * Downloads a URL into a named file and reports progress to a listener as a percent out of 100.
 * addImageWatcher adds the a_2 view over an activity with a download button and a progress ring. A
 * tap hides the button, shows the ring, and passes download the URI shown at that moment, a new
 * time-stamped file name and a listener built by the caller's factory from the ring and button.
 * download then streams the response body to disk on OkHttp's worker thread, calling the listener
 * after each buffer and once at the end.
 */
package com.user.quhua.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.ielse.imagewatcher.a_2;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;

import com.user.quhua.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.BiFunction;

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

    /**
     * download always passes 100 as total, so current is already the percent.
     */
    public interface DownloadListener {
        void onDownloadProgress(int current, int total);

        void onDownloadFinished();
    }

    /**
     * Lays a picture viewer over the activity, with a button that downloads the shown picture; the
     * factory makes the listener that shows the download on the viewer's progress and button.
     */
    public static a_2 addImageWatcher(Activity activity, BiFunction<DonutProgress, ImageView, DownloadListener> factory) {
        // Subclassed so each call of a, after the parent's work, puts the download controls back
        // to their start state for the new picture.
        a_2 imageWatcher = new a_2(activity) {
            /** Each picture shown offers its download again. */
            @Override
            public void a(ImageView tapped, SparseArray<ImageView> group, List<Uri> urls) {
                super.a(tapped, group, urls);
                // Looked up on the watcher itself, so these exist only once the download layout
                // has been added to it below.
                ImageView button = findViewById(R.id.btnDownload);
                button.setEnabled(true);
                button.setVisibility(View.VISIBLE);
                button.setImageResource(R.drawable.ic_download);
                findViewById(R.id.progress).setVisibility(View.GONE);
            }
        };
        // Added to the activity's content at full width and height, so it covers the whole screen.
        activity.addContentView(imageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // attachToRoot is false so the layout params come from the watcher, and the view is
        // attached exactly once by addView.
        View download = activity.getLayoutInflater().inflate(R.layout.layout_watcher_download, imageWatcher, false);
        imageWatcher.addView(download);
        ImageView btnDownload = download.findViewById(R.id.btnDownload);
        DonutProgress progress = download.findViewById(R.id.progress);
        // Button and ring are swapped before the request starts, so a second tap on the same
        // picture can't start a second download.
        btnDownload.setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            btnDownload.setVisibility(View.GONE);
            // The millisecond time in the name gives each download its own file, e.g.
            // circle_1700000000000.jpg.
            download(activity, imageWatcher.getShownUri().toString(), "circle_" + System.currentTimeMillis() + ".jpg",
                    factory.apply(progress, btnDownload));
        });
        return imageWatcher;
    }

    /**
     * enqueue runs the request asynchronously, so both callbacks and every listener call happen on
     * an OkHttp thread, not the main thread.
     */
    public static void download(Context context, String url, String fileName, DownloadListener listener) {
        // The file sits in the app's private files dir; FileOutputStream truncates any existing
        // file of that name.
        File file = new File(context.getFilesDir(), fileName);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("download failed: " + url + " " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // For a non-2xx status the body is never read, so the response is closed here by
                // hand and only the status code is logged.
                if (!response.isSuccessful()) {
                    LogUtil.log("download failed: " + url + " " + response.code());
                    response.close();
                    return;
                }
                // contentLength is -1 when the server sends no length; then the check below skips
                // every progress call and only the finish is reported.
                long length = response.body().contentLength();
                long read = 0;
                // try-with-resources closes both streams even when a read or write throws; the
                // IOException then leaves onResponse and onDownloadFinished is not reached.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        if (length > 0) {
                            // Worked example: 4096 of 16384 bytes read gives 4096 * 100 / 16384 =
                            // 25; the product is taken in long, so large files do not overflow
                            // before the division.
                            listener.onDownloadProgress((int) (read * 100 / length), 100);
                        }
                    }
                }
                // Runs only after the whole body was copied and both streams were closed.
                listener.onDownloadFinished();
            }
        });
    }
}
