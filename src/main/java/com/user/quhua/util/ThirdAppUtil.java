/*
 * Looks up the launch intent of one fixed package and starts it from the given activity.
 */
package com.user.quhua.util;

import android.app.Activity;
import android.content.Intent;

public class ThirdAppUtil {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Opens WeChat's main screen, or says that it is not installed.
     */
    public static void openWeChat(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        // A null intent means no launchable activity was found for that package.
        if (intent == null) {
            ToastUtil.getInstance().show("未安装微信");
            return;
        }
        activity.startActivity(intent);
    }
}
