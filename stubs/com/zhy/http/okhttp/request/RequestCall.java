// Stand-in for okhttputils' built call (com.zhy:okhttputils is not served): b(callback) sends the
// request on the shared OkHttp client; the callback hears of the start, the progress, the result
// or the failure on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int ID = 0;
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void b(final Callback<T> callback) {
        // The start is posted to the main thread, so it arrives after b() returns, while the
        // library calls it directly before sending; a null callback also throws here instead of
        // falling back to a default one.
        MAIN.post(() -> callback.a(request, ID));
        OkHttpUtils.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.a(call, null, e, ID));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("the server refused the request");
                    }
                    T result = callback.parseNetworkResponse(response, ID);
                    MAIN.post(() -> callback.a(result, ID));
                } catch (Exception e) {
                    MAIN.post(() -> callback.a(call, response, e, ID));
                } finally {
                    response.close();
                }
            }
        });
    }
}
