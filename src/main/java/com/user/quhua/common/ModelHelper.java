/*
 * Adapts reactive streams to DataCallback. subscriber builds a Reactive Streams Subscriber that
 * hands each item to onSuccess and each error's message to error. observer builds an RxJava
 * Observer that registers its Disposable with the caller's CompositeDisposable and dismisses the
 * wait dialog on both items and errors. It then sorts Result codes and failures into toasts, a
 * login redirect, onSuccess or error. Passing normal200 as true keeps a successful response's
 * message from being toasted.
 */
package com.user.quhua.common;

import android.text.TextUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.user.quhua.activity.LoginActivity;
import com.user.quhua.exception.NetworkException;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.util.BooActivityManager;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.view_holder.CheckDetailViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ModelHelper {

    /**
     * Unlike observer, it shows no toast and dismisses no wait dialog. Completion is ignored, so a
     * stream that ends without an item never reaches the callback.
     */
    public static <T> Subscriber<T> subscriber(final DataCallback<T> callback) {
        return new Subscriber<T>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requesting Long.MAX_VALUE lifts backpressure, so the publisher may emit every
                // item without further requests.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable t) {
                callback.error(t.getMessage());
            }

            @Override
            public void onComplete() { }
        };
    }

    /**
     * Same as the three-argument form with normal200 false, so any non-empty message is toasted,
     * even one sent with code 200.
     */
    public static <T extends Result> Observer<T> observer(CompositeDisposable compositeDisposable, final DataCallback<T> callback) {
        return observer(compositeDisposable, callback, false);
    }

    public static <T extends Result> Observer<T> observer(CompositeDisposable compositeDisposable, final DataCallback<T> callback, boolean normal200) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A null container is allowed; the subscription is then not tracked for later
                // disposal.
                if (compositeDisposable != null) {
                    compositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(T result) {
                WaitHelper.dismiss();
                if (result == null) {
                    LogUtil.log("result value == null");
                    return;
                }
                // Example: code 200 with message "ok" is toasted when normal200 is false and
                // skipped when it is true. Any other code with a non-empty message is toasted
                // either way.
                if (!TextUtils.isEmpty(result.getMsg()) && (!normal200 || 200 != result.getCode())) {
                    ToastUtil.getInstance().show(result.getMsg());
                }
                // On 401 the callback gets neither onSuccess nor error. The login screen opens
                // only when a current activity exists.
                if (401 == result.getCode()) {
                    // 跳转到登录页面
                    if (BooActivityManager.getInstance().getCurrentActivity() != null) {
                        LoginActivity.start(BooActivityManager.getInstance().getCurrentActivity());
                    }
                    return;
                }
                // 402 is handed to onSuccess just like 200, so a caller that treats it differently
                // must check the code itself.
                if (200 == result.getCode() || 402 == result.getCode()) {
                    callback.onSuccess(result);
                    return;
                }
                if (203 == result.getCode()) {
                    // The shared check-detail holder is shown before the callback runs, so its
                    // static instance has to be set by then.
                    CheckDetailViewHolder.instance.show();
                    callback.onSuccess(result);
                    return;
                }
                // Any other code, such as 500, goes to error with the server message, which the
                // check above has already toasted if it was non-empty.
                callback.error(result.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                WaitHelper.dismiss();
                // Must stay before the message checks, or a SocketTimeoutException whose message
                // is "timeout" would get no toast.
                if (e instanceof SocketTimeoutException) {
                    ToastUtil.getInstance().show("请求超时");
                    callback.error("请求超时");
                    return;
                }
                if (e instanceof NetworkException) {
                    callback.error(e.getMessage());
                    ToastUtil.getInstance().show(e.getMessage());
                    return;
                }
                // A connection error is toasted; the two message matches below are not. All three
                // reach the callback.
                if (e instanceof ConnectException) {
                    ToastUtil.getInstance().show("网络连接失败，请检查网络");
                    callback.error("网络连接失败，请检查网络");
                    return;
                }
                if ("timeout".equals(e.getMessage())) {
                    callback.error(e.getMessage());
                    return;
                }
                if ("SSL time out".equals(e.getMessage())) {
                    callback.error(e.getMessage());
                    return;
                }
                // A 504 response ends with an empty message and no toast.
                if (e instanceof HttpException && ((HttpException) e).code() == 504) {
                    callback.error("");
                    return;
                }
                // Every remaining failure is passed on and toasted with its own message.
                callback.error(e.getMessage());
                ToastUtil.getInstance().show(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
