/*
 * A one-method callback, usable as a lambda that receives a single result.
 */
package com.user.quhua.callback;

/**
 * Hands one result back to the caller.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
