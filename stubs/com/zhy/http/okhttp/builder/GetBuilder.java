// Stand-in for okhttputils' GET builder (com.zhy:okhttputils is not served): the parameters go
// into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder {

    public GetBuilder a(Map<String, String> params) {
        // This merges into earlier parameters and throws on a null map, while the library's
        // builder replaces its map with the one given.
        this.params.putAll(params);
        return this;
    }

    @Override
    public RequestCall a() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new RequestCall(new Request.Builder().url(urlBuilder.build()).get().build());
    }
}
