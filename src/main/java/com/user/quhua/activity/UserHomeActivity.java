/*
 * Shows another user's profile and reloads it from the presenter on every onStart, so counters are
 * fresh after a return from the fans or follows list. showUserHome fills the views and passes the
 * follow state to onFollowChanged, which keeps the followed field that onClickFollow reads.
 * Reporting takes two steps: onClickReport asks for the report types, and showReportTypes offers
 * them in a dialog whose choice goes back to the presenter.
 */
package com.user.quhua.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.annimon.stream.Stream;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.UserHomeContract;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.model.entity.ReportTypeBean;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.presenter.UserHomePresenter;
import com.user.quhua.util.PicLoad;

import java.util.List;

/**
 * 用户主页: a user's profile and counters; follow or unfollow them, open their fans and follows,
 * or report them with one of the server's report types.
 */
public class UserHomeActivity extends BaseActivity<UserHomePresenter> implements UserHomeContract.UserHomeView {
    private static final String INTENT_KEY_USER_ID = "user_id";
    /**
     * Read from the "user_id" extra, 0 when absent. Loading, following, reporting and both user
     * lists all use it.
     */
    private long userId;
    private boolean followed;
    private TextView btnFollow;

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra(INTENT_KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        userId = intent.getLongExtra(INTENT_KEY_USER_ID, 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        btnFollow = findViewById(R.id.btnFollow);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, not only the first time.
        presenter.loadUserHome(userId);
    }

    @Override
    public void showUserHome(UserHomeEntity entity) {
        ((TextView) findViewById(R.id.tvNickname)).setText(entity.getNickname());
        ((TextView) findViewById(R.id.tvSign)).setText(entity.getSign());
        ((TextView) findViewById(R.id.tvFansNum)).setText(getString(R.string.fans) + " " + entity.getFansNum());
        ((TextView) findViewById(R.id.tvFollowNum)).setText(getString(R.string.follows) + " " + entity.getFollowNum());
        ((TextView) findViewById(R.id.tvPraisesNum)).setText(getString(R.string.praises) + " " + entity.getPraiseNum());
        PicLoad.loadHead(this, entity.getUserface(), findViewById(R.id.imgHead));
        PicLoad.load(this, entity.getCover(), findViewById(R.id.imgCover));
        // isFollow 1 means followed; any other value shows the follow label.
        onFollowChanged(entity.getIsFollow() == 1);
    }

    @Override
    public void onFollowChanged(boolean followed) {
        this.followed = followed;
        btnFollow.setText(followed ? R.string.followed : R.string.follow);
    }

    @Override
    public void showReportTypes(List<ReportTypeBean> reportTypes) {
        // Titles keep the list's order, so the dialog's index which picks the same type in titles
        // and reportTypes. Example: types {id 3, "spam"} and {id 7, "abuse"}; tapping the second
        // row sends "7" and "abuse".
        String[] titles = Stream.of(reportTypes).map(ReportTypeBean::getTitle).toArray(String[]::new);
        new AlertDialog.Builder(this).setTitle(R.string.report).setItems(titles, (dialog, which) ->
                presenter.report((int) userId, String.valueOf(reportTypes.get(which).getId()), titles[which])).show();
    }

    public void onClickFollow(View view) {
        // followed changes only in onFollowChanged, so a second tap before the presenter reports
        // back repeats the same request.
        if (followed) {
            presenter.unfollow(userId);
        } else {
            presenter.follow(userId);
        }
    }

    public void onClickReport(View view) {
        presenter.loadReportTypes();
    }

    public void onClickFans(View view) {
        // Both lists belong to the user shown here, not to the signed-in user.
        UserListActivity.start(this, UserListContract.Type.FANS, userId);
    }

    public void onClickFollows(View view) {
        UserListActivity.start(this, UserListContract.Type.FOLLOWS, userId);
    }

    public void onClickBack(View view) {
        finish();
    }
}
