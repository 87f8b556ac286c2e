// Stand-in for the okhttputils library (com.zhy:okhttputils is not served): request builders whose
// calls run for real on one OkHttp client, replies delivered to the callback on the main thread.
// f() starts a GET, j() a form POST.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder f() {
        return new GetBuilder();
    }

    public static PostFormBuilder j() {
        return new PostFormBuilder();
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
