// Stand-in for okhttputils' request builder base (com.zhy:okhttputils is not served): a(url) sets
// the address, a(params) the parameters, a() builds the call.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public OkHttpRequestBuilder a(String url) {
        this.url = url;
        return this;
    }

    public abstract RequestCall a();
}
