/*
 * Reads the installed version code and tells, through a separate preferences file, whether this
 * version is being launched for the first time.
 */
package com.user.quhua.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class VersionUtil {
    private static final String PREFS = "version";
    private static final String KEY_LAUNCHED = "launched_version_code";

    /**
     * The installed version code, or 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * True on the first call after this version is installed; the version is then recorded, so
     * later launches of the same version answer false.
     */
    public static boolean isFirstLaunchOfVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int versionCode = getVersionCode(context);
        // contains is checked first because, if the code read is 0 and nothing is stored, getInt's
        // default 0 would otherwise match and answer false.
        if (prefs.contains(KEY_LAUNCHED) && prefs.getInt(KEY_LAUNCHED, 0) == versionCode) {
            return false;
        }
        // Any stored code that differs, as after an update or a downgrade, is overwritten with the
        // installed one.
        prefs.edit().putInt(KEY_LAUNCHED, versionCode).apply();
        return true;
    }
}
