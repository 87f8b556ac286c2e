// Stand-in for the Weibo SDK's request parameters (the SDK is not served): the app key and the
// named values of one request.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final String appKey;
    private final Map<String, String> values = new LinkedHashMap<>();

    public RequestParams(String appKey) {
        this.appKey = appKey;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }
}
