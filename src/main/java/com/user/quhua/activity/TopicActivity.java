/*
 * Lists the presenter's topics in two-line rows: the title with a leading #, then the description.
 * Tapping one returns RESULT_OK with its id and title and closes the screen; this is the result
 * PushPostActivity's topic request reads.
 */
package com.user.quhua.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.TopicContract;
import com.user.quhua.model.entity.TopicEntity;
import com.user.quhua.presenter.TopicPresenter;

import java.util.List;

/**
 * The circle's topics; tapping one hands its id and title back to the opener.
 */
public class TopicActivity extends BaseActivity<TopicPresenter> implements TopicContract.TopicView {
    /**
     * Uses the platform two-line row, so text1 holds the title and text2 the description.
     */
    private final BaseQuickAdapter<TopicEntity, BaseViewHolder> adapter = new BaseQuickAdapter<TopicEntity, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, TopicEntity item) {
            holder.setText(android.R.id.text1, "#" + item.getTitle()).setText(android.R.id.text2, item.getTopic_desc());
        }
    };

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TopicActivity.class), requestCode);
    }

    @Override
    public int layoutId() {
        // Reuses a refresh-and-load layout but disables its refresh view, so the list shows only
        // what showTopics delivers.
        return R.layout.refresh_load;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        findViewById(R.id.refresh).setEnabled(false);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The extra keys topic_id and topic_title must match the ones the opener reads back.
            setResult(RESULT_OK, new Intent()
                    .putExtra("topic_id", adapter.getItem(position).getId())
                    .putExtra("topic_title", adapter.getItem(position).getTitle()));
            finish();
        });
    }

    @Override
    public void showTopics(List<TopicEntity> list) {
        // Each call replaces the whole list.
        adapter.setNewData(list);
    }
}
