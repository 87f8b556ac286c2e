/*
 * Counts outstanding requests behind a single static loading dialog tied to the context that
 * opened it; show adds to the count and dismiss subtracts one.
 */
package com.user.quhua.helper;

import android.content.Context;

import com.user.quhua.dialog.LoadingDialog;

/**
 * The one loading dialog of the app. show(context, count) waits for count requests: each
 * dismiss() ends one, and the dialog closes after the last. dismiss() with none shown does nothing.
 */
public class WaitHelper {
    private static LoadingDialog dialog;
    private static Context owner;
    private static int pending;

    public static void show(Context context) {
        show(context, 1);
    }

    public static void show(Context context, int count) {
        // Same context with a dialog up only adds to the count: show(ctx, 2) then show(ctx) needs
        // three dismiss calls.
        if (dialog != null && owner == context) {
            pending += count;
            return;
        }
        // A different context first closes the old dialog and discards its count before the new
        // one starts.
        dismissNow();
        pending = count;
        owner = context;
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    public static void dismiss() {
        // Pre-decrement: with pending 2 the first dismiss leaves 1 and returns, the second reaches
        // 0 and closes.
        if (dialog == null || --pending > 0) {
            return;
        }
        dismissNow();
    }

    private static void dismissNow() {
        // isShowing stops a second dismiss on a dialog that has already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
        pending = 0;
    }
}
