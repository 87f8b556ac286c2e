/*
 * Holds one shared instance with a single success listener, set by the screen that pays and
 * cleared by release. pay hands the order to PaySdk and, when the SDK reports back, either calls
 * that listener or shows a toast.
 */
package com.user.quhua.helper;

import android.app.Activity;

import com.user.quhua.stub.PaySdk;
import com.user.quhua.util.ToastUtil;

/**
 * Hands pay orders to the pay SDK and tells the registered screen when one is paid.
 */
public class PayHelper {
    private static final PayHelper INSTANCE = new PayHelper();
    /**
     * Only one listener at a time: setting a new one replaces the earlier screen's.
     */
    private PaySuccessListener listener;

    public interface PaySuccessListener {
        void onPaySuccess();
    }

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    public void setPaySuccessListener(PaySuccessListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    /**
     * payType is the pay way chosen: 1 QQ, 2 WeChat, 3 Alipay.
     */
    public void pay(int payType, Activity activity, String order) {
        PaySdk.pay(activity, payType, order, code -> {
            // Any result code other than PAID, whatever its cause, gets the same
            // unfinished-payment toast.
            if (code == PaySdk.PAID) {
                // A paid result arriving after release is dropped without any message.
                if (listener != null) {
                    listener.onPaySuccess();
                }
            } else {
                ToastUtil.getInstance().show("支付未完成");
            }
        });
    }
}
