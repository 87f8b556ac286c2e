/*
 * Sets the screen brightness of one activity's window only; other activities and the system
 * setting stay untouched.
 */
package com.user.quhua.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Night mode of the reader: dims this activity's window, or gives the brightness back to the
 * system setting.
 */
public class AppBrightnessUtil {
    /**
     * A fraction of full brightness, in the 0 to 1 range that the window accepts.
     */
    private static final float NIGHT_BRIGHTNESS = 0.1f;

    public static void applyNightMode(Activity activity) {
        setBrightness(activity, NIGHT_BRIGHTNESS);
    }

    public static void clearNightMode(Activity activity) {
        setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private static void setBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        // Editing the params does nothing on its own; setting them back on the window applies the
        // change.
        activity.getWindow().setAttributes(params);
    }
}
