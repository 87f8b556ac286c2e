/*
 * Hosts a CommentsFragment for one work and chapter, and opens a popup whose comment text goes to
 * that fragment. The fragment is looked up in its container first and made only when absent. The
 * popup is made once on first use and reused after that.
 */
package com.user.quhua.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.fragment.CommentsFragment;
import com.user.quhua.popupwindow.CommentPopupWindow;

/**
 * The comments of one chapter, with a button to write one.
 */
public class CommentsActivity extends BaseActivity {
    private CommentsFragment fragment;
    private CommentPopupWindow commentPopup;

    public static void start(Context context, int workId, int chapterId) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("work_id", workId);
        intent.putExtra("chapter_id", chapterId);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_comments;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Reuses a fragment already in the container, so a recreated screen doesn't add a second
        // one.
        fragment = (CommentsFragment) getSupportFragmentManager().findFragmentById(R.id.commentsContainer);
        if (fragment == null) {
            // A missing work or chapter extra reaches the fragment as 0.
            fragment = CommentsFragment.newInstance(1, getIntent().getIntExtra("work_id", 0), getIntent().getIntExtra("chapter_id", 0));
            getSupportFragmentManager().beginTransaction().add(R.id.commentsContainer, fragment).commit();
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnWritComment).setOnClickListener(v -> {
            // Made on first tap only; the fragment found in onInitCircle receives every comment
            // sent from it.
            if (commentPopup == null) {
                commentPopup = new CommentPopupWindow(this);
                commentPopup.setCommentListener(fragment::sendComment);
            }
            commentPopup.showPopup();
        });
    }

    /**
     * A praised comment changes what the opener showed, so it is told through the result.
     */
    public void onCommentPraised() {
        setResult(Activity.RESULT_OK);
    }
}
