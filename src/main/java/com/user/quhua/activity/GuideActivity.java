/*
 * A single-layout screen whose enter button starts MainActivity and then finishes itself, so Back
 * from the main screen does not return here.
 */
package com.user.quhua.activity;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;

/**
 * The guide shown on the first launch of a version; its button goes on to the main screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnEnter).setOnClickListener(v -> {
            MainActivity.start(this);
            finish();
        });
    }
}
