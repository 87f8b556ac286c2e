/*
 * Lists the replies under one comment by page, pulled to refresh and paged in at the bottom of the
 * list. The presenter reads the comment id through getCommentId and answers through the refresh
 * and load-more callbacks. Those callbacks share page, isEnd and loading with the scroll listener
 * so only one page request is pending at a time. A sent reply reloads the first page, and a like
 * only shows a toast.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.user.quhua.R;
import com.user.quhua.adapter.CommentDetailAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.CommentContract;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.popupwindow.ReplyPopupWindow;
import com.user.quhua.presenter.CommentDetailPresenter;
import com.user.quhua.util.ToastUtil;

import java.util.List;

/**
 * The replies under one comment, by page; tap a reply to answer its writer, like a reply.
 */
public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter>
        implements CommentContract.CommentView, SwipeRefreshLayout.OnRefreshListener {
    CommentDetailAdapter adapter;
    /**
     * Kept as a string; the caller turns a numeric id into text.
     */
    String commentId;
    private SwipeRefreshLayout refresh;
    /**
     * The last page shown; starts at 1 and the scroll listener asks for page + 1.
     */
    private int page = 1;
    /**
     * loading blocks a second request while one is pending; isEnd stops paging after the last
     * page.
     */
    private boolean isEnd, loading;

    public static void start(Context context, String commentId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("comment_id", commentId);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    public void onIntentHandle(Intent intent) {
        commentId = intent.getStringExtra("comment_id");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        refresh = findViewById(R.id.refresh);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentDetailAdapter();
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The bottom is reached when the list can't scroll further down; loading is set
                // first so later scroll events don't send the same request again.
                if (!isEnd && !loading && !view.canScrollVertically(1)) {
                    loading = true;
                    presenter.loadPage(page + 1);
                }
            }
        });
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        refresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ReplyPopupWindow popup = new ReplyPopupWindow(this);
            // The reply listener gets the tapped position so it knows which reply to answer.
            popup.setReplyListener(new CommentReplyDialogListener(this, position));
            popup.showPopup();
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) ->
                presenter.rateComment(String.valueOf(adapter.getItem(position).getId()), position, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        // Blocks scroll paging until the first page answers.
        loading = true;
        presenter.loadFirstPage();
    }

    @Override
    public String getCommentId() {
        return commentId;
    }

    @Override
    public void onCommentRated(String id, int position, int result) {
        // Only a toast is shown; the list is not reloaded or changed.
        ToastUtil.getInstance().show(R.string.circle_liked_reply);
    }

    @Override
    public void onReplySent() {
        onRefresh();
    }

    @Override
    public void refreshSuccess(List<CommentDetailEntity> list, boolean isEnd) {
        // A refresh starts paging again from page 1 and replaces the whole list.
        page = 1;
        this.isEnd = isEnd;
        loading = false;
        refresh.setRefreshing(false);
        adapter.setNewData(list);
    }

    @Override
    public void refreshFail(String msg) {
        loading = false;
        refresh.setRefreshing(false);
    }

    @Override
    public void loadMoreSuccess(List<CommentDetailEntity> list, int page, boolean isEnd) {
        // The page number comes from the presenter; the new replies are appended.
        this.page = page;
        this.isEnd = isEnd;
        loading = false;
        adapter.addData(list);
    }

    @Override
    public void loadMoreFail(String msg) {
        // page stays as it was, so reaching the bottom again retries the same page.
        loading = false;
    }
}
