/*
 * One shared instance holds the last toast; every show cancels it first, then builds a short toast
 * on the application context, centred for hints.
 */
package com.user.quhua.util;

import android.view.Gravity;
import android.widget.Toast;

import com.user.quhua.base.App;

/**
 * Short toasts on the application context; a new message replaces the one still shown.
 */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();
    private Toast toast;

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(String msg) {
        show(msg, false);
    }

    /**
     * The resource id is turned into text through the application context before it is shown.
     */
    public void show(int resId) {
        show(App.getAppContext().getString(resId));
    }

    /**
     * A hint for the field being filled in, shown in the middle of the screen.
     */
    public void showHint(String msg) {
        show(msg, true);
    }

    public void showError(String msg) {
        // Errors look exactly like plain messages: default position, short length.
        show(msg);
    }

    private void show(String msg, boolean center) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
