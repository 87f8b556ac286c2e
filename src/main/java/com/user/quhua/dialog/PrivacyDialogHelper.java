/*
 * Shows a non-cancelable agreement dialog until the user agrees, and keeps the answer in shared
 * preferences under "argreeService". Its links open the service protocol page or bundled HTML
 * pages. Agreeing stores true, dismisses the dialog, then runs the optional callback. isAgreed
 * reads the same key through the application context, so after an agreement every later call
 * returns before building a dialog.
 */
package com.user.quhua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.callback.ResultCallback;
import com.user.quhua.activity.HtmlActivity;
import com.user.quhua.activity.ProtocolActivity;
import com.user.quhua.base.App;
import com.user.quhua.util.SPUtil;

/**
 * 弹框工具类
 */
public class PrivacyDialogHelper {
    /**
     * 展示服务协议弹框
     */
    public static void show(Context context) {
        showWithCallback(context, null);
    }
    /**
     * 展示服务协议弹框 有回调
     */
    public static void showWithCallback(Context context, ResultCallback<Object> callback) {
        // When the user has already agreed, the callback is not invoked either, so callers must
        // not rely on it to continue.
        if (isAgreed()) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.alert_dialog);
        // The dialog is not cancelable, so back and outside touches cannot close it, and tapping
        // agree is the only way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_protocol);
        TextView tvService = dialog.findViewById(R.id.tvService);
        TextView tvPrivacy = dialog.findViewById(R.id.tvPrivacy);
        TextView tvLook = dialog.findViewById(R.id.tvLook);
        TextView tvAgree = dialog.findViewById(R.id.tvAgree);

        tvService.setOnClickListener(v -> ProtocolActivity.start(context));
        tvPrivacy.setOnClickListener(v -> HtmlActivity.start(context, "file:///android_asset/page/privacy.html"));
        tvLook.setOnClickListener(v -> HtmlActivity.start(context, "file:///android_asset/page/service.html"));


        tvAgree.setOnClickListener(v -> {
            // This key must match the one read in isAgreed exactly, or the dialog would keep
            // reappearing.
            SPUtil.put(context, "argreeService", true);
            dialog.dismiss();
            if (callback != null) {
                callback.onResult(null);
            }
        });
        dialog.show();
    }

    /**
     * 判断隐私协议状态
     */
    public static boolean isAgreed() {
        // A missing key reads as false, so a fresh install counts as not agreed.
        return (boolean) SPUtil.get(App.getAppContext(), "argreeService", false);
    }
}
