// Stand-in for the third-party sign-in SDKs (WeChat, QQ and Weibo; none is served): no such app or
// service is on this machine, so each sign-in answers its listener with a failure.
package com.user.quhua.stub;

import android.app.Activity;

public class SignInSdk {

    public interface Listener {
        void onSuccess(String openId);

        void onFailure(String message);
    }

    public static void signIn(Activity activity, String platform, Listener listener) {
        listener.onFailure("无法登录" + platform + "：未安装该应用");
    }
}
