// Stand-in for okhttputils' callback base (com.zhy:okhttputils is not served): a(request, id) is
// told of the start, parseNetworkResponse reads the reply off the main thread, a(result, id) gets
// it, a(call, response, e, id) gets a failure; a(e, response) gives one error text for either side.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void a(Request request, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void a(T response, int id);

    public abstract void a(Call call, Response response, Exception e, int id);

    protected String a(Exception e, Response response) {
        String text = e == null ? "request failed" : String.valueOf(e.getMessage());
        return response == null ? text : text + " (HTTP " + response.code() + ")";
    }
}
