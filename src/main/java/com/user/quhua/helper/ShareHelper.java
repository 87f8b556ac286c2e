/*
 * Builds a plain-text send intent carrying the app's share text and opens it through the system
 * chooser titled with the share string.
 */
package com.user.quhua.helper;

import android.content.Intent;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;

/**
 * Shares the app through the system's share sheet.
 */
public class ShareHelper {

    public static void share(BaseActivity<?> activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        // createChooser shows the app picker each time instead of going straight to a default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
