// Stand-in for okhttputils' form POST builder (com.zhy:okhttputils is not served): the parameters
// are sent as a url-encoded form.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder {

    public PostFormBuilder a(Map<String, String> params) {
        // Parameters are merged here and a null map throws, while the library's builder replaces
        // its map with the one given.
        this.params.putAll(params);
        return this;
    }

    @Override
    public RequestCall a() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
    }
}
