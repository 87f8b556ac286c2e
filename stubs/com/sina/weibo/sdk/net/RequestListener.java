// Stand-in for the Weibo SDK's request listener (the SDK is not served): the stand-in's requests
// only ever fail, so failure is its one answer.
package com.sina.weibo.sdk.net;

public interface RequestListener {
    void onError(Exception e);
}
