/*
 * Full-screen splash page. After 2.5 seconds it opens the guide on the first launch of this
 * version, otherwise the main page, and then closes itself. The timer is cancelled in onDestroy,
 * so a page closed early does not navigate.
 */
package com.user.quhua.activity;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.util.VersionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    private Timer timer;

    @Override
    public int layoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ImageView imgWelcome = findViewById(R.id.imgWelcome);
        // Fires once after 2500 ms on a Timer thread, unless the page is closed before that.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so startActivity and finish are called
                // from there, not from the UI thread.
                if (VersionUtil.isFirstLaunchOfVersion(WelcomeActivity.this)) {
                    startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                } else {
                    MainActivity.start(WelcomeActivity.this);
                }
                finish();
            }
        }, 2500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending task if it has not fired yet. After the task has run, this has no
        // further effect.
        timer.cancel();
    }

    @Override
    public void onBeforeCreateCircle() {
        super.onBeforeCreateCircle();
        // Hides the status bar for the splash screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
