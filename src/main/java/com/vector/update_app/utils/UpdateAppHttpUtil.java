/*
 * Implements the HttpManager contract on top of the OkHttpUtils request builders. asyncGet and
 * asyncPost apply the params map to a GetBuilder or a PostFormBuilder and pass the response string
 * to callback.a. download builds its callback from path and fileName and forwards the start,
 * progress, file and error events. Each failure path hands callback.onError whatever a(e,
 * response) produces from the exception and the response.
 */
package com.vector.update_app.utils;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 更新的请求
 */

public class UpdateAppHttpUtil implements HttpManager {
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.a_2 callback) {
        ((GetBuilder) OkHttpUtils.f().a(url))
                .a(params)
                .a()
                .b(new StringCallback() {
                    @Override
                    public void a(String response, int id) {
                        // The response string passes through unchanged; the request id is dropped.
                        callback.a(response);
                    }

                    @Override
                    public void a(Call call, Response response, Exception e, int id) {
                        callback.onError(a(e, response));
                    }
                });

    }

    /**
     * Mirrors asyncGet and differs only in the builder, which comes from j() and is cast to
     * PostFormBuilder.
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.a_2 callback) {
        ((PostFormBuilder) OkHttpUtils.j().a(url))
                .a(params)
                .a()
                .b(new StringCallback() {
                    @Override
                    public void a(String response, int id) {
                        callback.a(response);
                    }

                    @Override
                    public void a(Call call, Response response, Exception e, int id) {
                        callback.onError(a(e, response));
                    }
                });

    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final HttpManager.b_2 callback) {
        OkHttpUtils.f()
                .a(url)
                .a()
                .b(new com.zhy.http.okhttp.callback.a_2(path, fileName) {
                    @Override
                    public void a(Request request, int id) {
                        // The superclass version runs first, so its own start handling is kept
                        // before the callback is told.
                        super.a(request, id);
                        callback.a();
                    }

                    @Override
                    public void a(float progress, long total, int id) {
                        // Progress and total pass through as given; the request id is not
                        // forwarded.
                        callback.a(progress, total);
                    }

                    @Override
                    public void a(File file, int id) {
                        // The finished File goes to callback.a(File).
                        callback.a(file);
                    }

                    @Override
                    public void a(Call call, Response response, Exception e, int id) {
                        callback.onError(a(e, response));
                    }
                });
    }
}
