/*
 * Checks how ModelHelper.observer routes server replies and failures to a DataCallback, and that
 * ModelHelper.subscriber hands on every item. The shared observer appends to calls. reply and fail
 * clear calls before each event, so every assertion sees only that event's outcome. Some codes
 * also show a toast, a dialog or the login screen, so tests that need an activity build one first.
 */
package com.user.quhua.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.Gson;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.exception.NetworkException;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.view_holder.CheckDetailViewHolder;

import io.reactivex.Flowable;
import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ModelHelperTest {
    private final StringBuilder calls = new StringBuilder();
    /**
     * The observer is built with null as its first argument and reused across every event in a
     * test.
     */
    private final Observer<Result> observer = ModelHelper.observer(null, new DataCallback<Result>() {
        @Override
        public void onSuccess(Result data) {
            calls.append("success ").append(data.getCode());
        }

        @Override
        public void error(String msg) {
            calls.append("error ").append(msg);
        }
    });

    private void reply(int code, String msg) {
        calls.setLength(0);
        // The Result is parsed from JSON, so the code and msg fields are set just as a server
        // reply would set them.
        observer.onNext(new Gson().fromJson("{\"code\":" + code + ",\"msg\":\"" + msg + "\"}", Result.class));
    }

    private void fail(Throwable e) {
        calls.setLength(0);
        observer.onError(e);
    }

    @Test
    public void codes200And402SucceedAndOthersFailWithTheServerMessage() {
        reply(200, "");
        assertEquals("success 200", calls.toString());
        // Code 402 counts as success but also toasts the server message.
        reply(402, "已注册");
        assertEquals("success 402", calls.toString());
        assertEquals("已注册", ShadowToast.getTextOfLatestToast());
        reply(201, "X币不足");
        // Any other code, such as 201, reports the server message as an error.
        assertEquals("error X币不足", calls.toString());
    }

    @Test
    public void code203ShowsTheSignInDialogAndSucceeds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Setting the static CheckDetailViewHolder.instance gives code 203 a dialog to show.
        CheckDetailViewHolder.instance = new CheckDetailViewHolder(activity, new SignEntity(), holder -> { });
        reply(203, "今天已签到");
        assertEquals("success 203", calls.toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void code401OpensLoginWithoutCallingBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        reply(401, "请先登录");
        // Code 401 calls neither callback. Instead it starts LoginActivity, which is recorded on
        // the activity built here.
        assertEquals("", calls.toString());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failuresReportTimeoutsConnectionErrorsAndMessages() {
        fail(new SocketTimeoutException("timeout"));
        assertEquals("error 请求超时", calls.toString());
        fail(new NetworkException("网络不可用"));
        assertEquals("error 网络不可用", calls.toString());
        fail(new ConnectException("refused"));
        assertEquals("error 网络连接失败，请检查网络", calls.toString());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // An HTTP 504 with an empty body reports an empty error message.
        fail(new HttpException(Response.error(504, ResponseBody.create(null, ""))));
        assertEquals("error ", calls.toString());
    }

    @Test
    public void theSubscriberAsksForItemsAndHandsThemOn() {
        StringBuilder items = new StringBuilder();
        Flowable.just("a", "b").subscribe(ModelHelper.subscriber(new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                items.append(data);
            }

            @Override
            public void error(String msg) {
                items.append("error ").append(msg);
            }
        }));
        // Both items arrive, in order, through onSuccess.
        assertEquals("ab", items.toString());
    }
}
