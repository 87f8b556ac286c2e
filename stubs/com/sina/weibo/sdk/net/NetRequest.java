// Stand-in for the Weibo SDK's network request (the SDK is not served): a sign-in service that is
// not there. It keeps the last request it is given (URL, parameters, method), contacts no host, and
// answers each request with a failure to the listener.
package com.sina.weibo.sdk.net;

import android.content.Context;

import java.io.IOException;

public class NetRequest {
    public static String lastUrl;
    public static RequestParams lastParams;
    public static String lastMethod;

    public NetRequest(Context context) {
    }

    public void request(String url, RequestParams params, String method, RequestListener listener) {
        lastUrl = url;
        lastParams = params;
        lastMethod = method;
        listener.onError(new IOException("The Weibo sign-in service is not available: " + method + " " + url));
    }
}
