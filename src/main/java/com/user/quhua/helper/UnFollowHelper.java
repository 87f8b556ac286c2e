/*
 * Shows a confirm dialog and, only when confirmed, asks the given presenter to unfollow the work
 * at that list position, then closes the dialog.
 */
package com.user.quhua.helper;

import android.app.Activity;

import com.lanlazo.InputDialog;
import com.user.quhua.R;
import com.user.quhua.contract.ListContract;

/**
 * Unfollowing a work asks first; the presenter unfollows only on confirm.
 */
public class UnFollowHelper {

    /**
     * workId and position go to the presenter unchanged; nothing is sent until the confirm button
     * is pressed.
     */
    public static void confirmUnFollow(Activity activity, int workId, int position, ListContract.Presenter presenter) {
        new InputDialog(activity)
                .setMessage(activity.getString(R.string.confirm_unfollow))
                .setConfirmListener(dialog -> {
                    presenter.unfollow(workId, position);
                    dialog.dismiss();
                })
                .show();
    }
}
