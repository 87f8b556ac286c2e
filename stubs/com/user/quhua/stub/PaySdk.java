// Stand-in for the pay SDKs (QQ, WeChat and Alipay pay; none is served): it takes the pay order
// and answers that it was not paid, as when the user cancels, so no payment completes here.
package com.user.quhua.stub;

import android.app.Activity;

public class PaySdk {
    public static final int PAID = 0;
    public static final int CANCELLED = -2;

    public interface PayCallback {
        void onPayResult(int code);
    }

    public static void pay(Activity activity, int channel, String order, PayCallback callback) {
        callback.onPayResult(CANCELLED);
    }
}
