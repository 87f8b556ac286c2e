/*
 * Gives every DataCallback method an empty body; onSuccess forwards to success, so a subclass that
 * overrides onSuccess itself skips that hook.
 */
package com.user.quhua.model.net;

/**
 * A DataCallback whose callers override only what they need: onSuccess, or its success hook, and
 * error.
 */
public class NetRequestListenerImp<T> implements DataCallback<T> {
    @Override
    public void onSuccess(T data) {
        success(data);
    }

    public void success(T data) {
    }

    @Override
    public void error(String msg) {
    }
}
