/*
 * Shows the signed-in user's own posts by placing a user-form CircleListFragment (type 6, with the
 * stored user's uid) into the container. It also sets up an image watcher through DownloadHelper,
 * whose downloads report through a MyArticleDownloadListener. The watcher kept in imageWatcher is
 * what getImageWatcher returns to anything that asks this ImageWatcherHost for it.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;

import com.github.ielse.imagewatcher.a_2;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.helper.DownloadHelper;
import com.user.quhua.util.SPUtil;

/**
 * 我的帖子: the user's own posts (the circle list in its user form, type 6), each of which can be
 * deleted; a picture opened from a post can be downloaded with its progress shown.
 */
public class MyArticleActivity extends BaseActivity implements ImageWatcherHost {
    private a_2 imageWatcher;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyArticleActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_my_article;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The fragment is added only when the container is empty. A fragment the framework
        // restored after recreation is then reused rather than getting a second copy stacked over
        // it.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CircleListFragment.newUserInstance(6, SPUtil.getUser().getUid()))
                    .commit();
        }
        imageWatcher = DownloadHelper.addImageWatcher(this, (progress, btn) -> new MyArticleDownloadListener(this, progress, btn));
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }

    @Override
    public a_2 getImageWatcher() {
        return imageWatcher;
    }
}
