/*
 * Async result callback: typed data on success, a message string on failure.
 */
package com.user.quhua.model.net;

public interface DataCallback<T> {
    void onSuccess(T data);
    void error(String msg);
}
