/*
 * Drives a donut progress view for one download in MainActivity. When the download ends, it hides
 * the progress view and shows the item's image as a disabled checked coin.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;
import com.user.quhua.helper.DownloadHelper;

/**
 * Shows download progress for MainActivity and marks the item when done.
 */
class MainDownloadListener implements DownloadHelper.DownloadListener {
    
    final MainActivity activity;
    final DonutProgress progressView;
    final ImageView imageView;
    
    MainDownloadListener(MainActivity activity, DonutProgress progressView, ImageView imageView) {
        this.activity = activity;
        this.progressView = progressView;
        this.imageView = imageView;
    }
    
    @Override
    public void onDownloadProgress(int current, int total) {
        // The raw current value is set, and total is ignored, so the view's maximum must be on the
        // same scale as current. Unlike the finish step, this runs on whatever thread calls it.
        progressView.setProgress(current);
    }
    
    @Override
    public void onDownloadFinished() {
        // Posted to the UI thread, because the finish callback may arrive on another thread.
        activity.runOnUiThread(() -> {
            progressView.setProgress(0);
            progressView.setVisibility(View.GONE);
            // Disabled, so the finished item no longer reacts to clicks.
            imageView.setEnabled(false);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_coin_checked);
        });
    }
}
