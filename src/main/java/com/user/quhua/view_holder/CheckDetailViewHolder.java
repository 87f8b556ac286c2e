/*
 * Builds the sign-in dialog from a SignEntity and sends the button tap back to the caller through
 * OnSignClickListener. The listener receives the holder itself, so it can call setSigned on it.
 * Companion.show records the holder in the static instance field before showing it.
 * Companion.reset dismisses whatever dialog that field holds, so show must have run before reset
 * is called.
 */
package com.user.quhua.view_holder;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.model.entity.SignEntity;

/**
 * The daily sign-in dialog: the days signed in a row and the points, and the sign-in button,
 * whose tap goes to the OnSignClickListener. The holder last shown is kept in instance.
 */
public class CheckDetailViewHolder {
    public static final Companion Companion = new Companion();
    public static CheckDetailViewHolder instance;

    private final Dialog dialog;
    private final Button signButton;

    public interface OnSignClickListener {
        void onSignClick(CheckDetailViewHolder holder);
    }

    public static class Companion {

        public void show(Activity activity, CheckDetailViewHolder holder) {
            instance = holder;
            holder.show();
        }

        /**
         * Closes the dialog once the sign-in is answered.
         */
        public void reset() {
            instance.dialog.dismiss();
        }
    }

    public CheckDetailViewHolder(Activity activity, SignEntity entity, OnSignClickListener listener) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_check_detail);
        TextView infoView = dialog.findViewById(R.id.tvSignInfo);
        // sign_info takes two format arguments: the days count first, then the integral.
        infoView.setText(activity.getString(R.string.sign_info, entity.getDays(), entity.getIntegral()));
        signButton = dialog.findViewById(R.id.btnSign);
        signButton.setOnClickListener(v -> listener.onSignClick(this));
    }

    public void setSigned(boolean signed) {
        // Once signed, the button is disabled, so a second tap never reaches the listener;
        // setSigned(false) enables it again and restores the sign-in label.
        signButton.setEnabled(!signed);
        signButton.setText(signed ? R.string.signed_in : R.string.sign_in);
    }

    public void show() {
        // Calling show again on a holder whose dialog is already visible does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
