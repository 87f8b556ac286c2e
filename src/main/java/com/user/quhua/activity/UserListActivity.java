/*
 * Pages through a user's fans or follows. onStart asks for page 1. The scroll listener asks for
 * the next page once the list cannot scroll further down. showUsers records the page and whether
 * it was the last one, clears loading, then replaces or appends rows. The loading flag keeps only
 * one request out at a time, and isEnd stops requests once a page comes back marked as the end.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.user.quhua.R;
import com.user.quhua.adapter.UserListAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.presenter.UserListPresenter;
import com.user.quhua.util.LayoutHelper;

import java.util.List;

/**
 * A user's fans or follows (UserListContract.Type); a row opens that user's home, and reaching the
 * end of the list loads the next page.
 */
public class UserListActivity extends BaseActivity<UserListPresenter> implements UserListContract.View {
    private static final String INTENT_KEY_TYPE = "type";
    private static final String INTENT_KEY_USER_ID = "user_id";
    private int type;
    private long userId;
    /**
     * The last page shown; the next request uses page + 1.
     */
    private int page;
    private boolean isEnd;
    private boolean loading;
    private UserListAdapter adapter;

    public static void start(Context context, int type, long userId) {
        Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra(INTENT_KEY_TYPE, type);
        intent.putExtra(INTENT_KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // Falls back to the fans list when the extra is missing.
        type = intent.getIntExtra(INTENT_KEY_TYPE, UserListContract.Type.FANS);
        userId = intent.getLongExtra(INTENT_KEY_USER_ID, 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ((TextView) findViewById(R.id.btnBack)).setText(type == UserListContract.Type.FANS ? R.string.fans : R.string.follows);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserListAdapter();
        recycler.setAdapter(adapter);
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_follows, 0);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> UserHomeActivity.start(this, adapter.getItem(position).getUid()));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) being false means the bottom is reached. Example: page 2
                // is shown, isEnd is false and no request is out, so reaching the bottom loads
                // page 3. While that request is out, further scroll events do nothing.
                if (!isEnd && !loading && !view.canScrollVertically(1)) loadPage(page + 1);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart starts again from page 1, so a return to the screen refreshes the list
        // rather than growing it.
        loadPage(1);
    }

    private void loadPage(int page) {
        // Set before the request, so scroll events that arrive meanwhile do not start a second
        // one.
        loading = true;
        presenter.loadUsers(type, userId, page);
    }

    @Override
    public void showUsers(List<FansEntity> users, int page, boolean isEnd) {
        this.page = page;
        this.isEnd = isEnd;
        loading = false;
        // Page 1 replaces the rows, which clears anything left from an earlier visit; every later
        // page is appended.
        if (page == 1) {
            adapter.setNewData(users);
        } else {
            adapter.addData(users);
        }
    }
}
