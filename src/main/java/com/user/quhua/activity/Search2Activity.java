/*
 * Reuses SearchActivity but searches the keyword from its intent as soon as listeners are set. Its
 * image watcher gets Search2DownloadListener instances instead of SearchDownloadListener.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.helper.DownloadHelper;

/**
 * The search screen opened on a hot word: it looks the word up at once.
 */
public class Search2Activity extends SearchActivity {

    public static void start(Context context, String keyword, int page) {
        Intent intent = new Intent(context, Search2Activity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // Runs after super.onListenerCircle, so the views found in onInitCircle exist; an empty
        // keyword only shows the search hint.
        search(keyword);
    }

    @Override
    protected DownloadHelper.DownloadListener newDownloadListener(DonutProgress progress, ImageView btnDownload) {
        return new Search2DownloadListener(this, progress, btnDownload);
    }
}
