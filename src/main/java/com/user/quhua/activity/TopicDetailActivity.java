/*
 * Shows one topic. The pinned posts come from the presenter through showPlacements. The title,
 * picture, post count and follow state arrive later, when the embedded circle list calls
 * setTopicInfo. The followed field holds the last state given to onFollowChanged, and the follow
 * button reads it to choose between follow and unfollow. An a_2 view is laid over the whole
 * content at full size and handed out through getImageWatcher.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ielse.imagewatcher.a_2;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.RoofContract;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.presenter.TopicDetailPresenter;
import com.user.quhua.util.PicLoad;

import java.util.List;

/**
 * 话题详情: the topic's picture, post count and description, its pinned posts, follow and unfollow,
 * and its posts (the circle list in its topic form, type -1, which hands the topic's info here).
 */
public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter> implements RoofContract.RoofView, ImageWatcherHost {
    /**
     * Read from the "topic_id" extra; it is 0 when the extra is missing, and that 0 is passed on
     * to the list and the presenter as is.
     */
    private int topicId;
    private boolean followed;
    private TextView btnFollow;
    private a_2 imageWatcher;

    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void onIntentHandle(Intent intent) {
        topicId = intent.getIntExtra("topic_id", 0);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        btnFollow = findViewById(R.id.btnFollow);
        // After a recreation the fragment manager brings back the list it already held. Adding
        // only when the container is empty keeps one list instead of two stacked copies.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CircleListFragment.newTopicInstance(-1, topicId))
                    .commit();
        }
        // Created once per creation and added above the layout with MATCH_PARENT on both sides;
        // getImageWatcher returns this same instance.
        imageWatcher = new a_2(this);
        addContentView(imageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        // The click changes nothing on screen itself: followed and the button label change only in
        // onFollowChanged.
        btnFollow.setOnClickListener(v -> {
            if (followed) {
                presenter.unfollow(topicId);
            } else {
                presenter.follow(topicId);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pinned posts are requested once per creation, not again when the screen comes back into
        // view.
        presenter.loadPlacements(topicId);
    }

    /**
     * The topic's info as the circle list loaded it: title, picture, post count, 1 when followed,
     * and description.
     */
    public void setTopicInfo(String title, String thumb, int topicNum, int isFollow, String desc) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvNum)).setText(getString(R.string.circle_topic_num, topicNum));
        ((TextView) findViewById(R.id.tvDesc)).setText(desc);
        PicLoad.load(this, thumb, findViewById(R.id.imgThumb));
        // Any isFollow other than 1, such as 0, shows the topic as not followed.
        onFollowChanged(isFollow == 1);
    }

    @Override
    public void onFollowChanged(boolean followed) {
        this.followed = followed;
        btnFollow.setText(followed ? R.string.circle_followed : R.string.circle_follow);
    }

    @Override
    public void showPlacements(List<RoofPlacementEntity> list) {
        LinearLayout layoutRoof = findViewById(R.id.layoutRoof);
        // Cleared first, so a second result replaces the rows instead of appending to them.
        layoutRoof.removeAllViews();
        for (RoofPlacementEntity placement : list) {
            // Inflated with attachToRoot false so it gets layout params from layoutRoof without
            // being attached yet; addView below attaches it.
            TextView item = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, layoutRoof, false);
            item.setText(getString(R.string.circle_roof, placement.getTitle()));
            // The lambda captures this placement, so each row opens its own post by id.
            item.setOnClickListener(v -> ArticleDetailActivity.start(this, placement.getId()));
            layoutRoof.addView(item);
        }
    }

    @Override
    public a_2 getImageWatcher() {
        return imageWatcher;
    }
}
