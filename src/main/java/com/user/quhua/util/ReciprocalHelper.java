/*
 * Runs one countdown at a time on a disabled button, ticking every second and restoring the
 * button's earlier text when it ends.
 */
package com.user.quhua.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The 60-second wait after a code is sent: the button is disabled and counts down, then shows its
 * text again.
 */
public class ReciprocalHelper {
    private CountDownTimer timer;

    public void start(Activity activity, Button button) {
        // Stops any countdown still running, so a second start does not leave two timers going.
        cancel();
        CharSequence text = button.getText();
        button.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59001 ms shows 60s, and 1 ms
                // shows 1s.
                button.setText(String.format("%ss", (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
