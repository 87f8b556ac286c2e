/*
 * Shows the comments of one work and chapter, with pull-to-refresh and praising. Loads go through
 * presenter.loadComments with workId, chapterId and type. The presenter answers through
 * showComments, markPraised and onCommentSent. The host calls sendComment, and a sent comment
 * reloads the whole list. The three ids come from the arguments and are kept across state restore.
 */
package com.user.quhua.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.user.quhua.R;
import com.user.quhua.activity.CommentsActivity;
import com.user.quhua.adapter.CommentAdapter;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.CommentListContract;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.presenter.CommentsPresenter;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.util.ToastUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

public class CommentsFragment extends BaseFragment<CommentsPresenter> implements CommentListContract.CommentListView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private CommentAdapter adapter;

    @AutoRestore
    int type;
    @AutoRestore
    int chapterId;
    @AutoRestore
    int workId;

    private void stopRefreshing() {
        // The check lets this run whether or not a spinner is currently showing.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    public static CommentsFragment newInstance(int type, int workId, int chapterId) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("work_id", workId);
        bundle.putInt("chapter_id", chapterId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void markPraised(int position) {
        // The praise is applied locally without reloading: the flag is set and the count goes up
        // by one, say from 12 to 13. Then the list redraws and a CommentsActivity host is told.
        CommentEntity entity = adapter.getData().get(position);
        entity.setIsPraise(1);
        entity.setNum(entity.getNum() + 1);
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof CommentsActivity) {
            ((CommentsActivity) getActivity()).onCommentPraised();
        }
    }

    @Override
    public void showComments(List<CommentEntity> data) {
        adapter.setNewData(data);
        stopRefreshing();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_comments;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle argument) {
        type = argument.getInt("type");
        workId = argument.getInt("work_id");
        chapterId = argument.getInt("chapter_id");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.yellow);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);
        adapter = new CommentAdapter();
        mRecycler.setAdapter(adapter);
        // Posted so the spinner shows once the view is laid out; setRefreshing(true) does not call
        // the listener, hence the explicit onRefresh.
        mRecycler.post(() -> {
            mRefresh.setRefreshing(true);
            onRefresh();
        });

        // The empty_message image shows while the list has no comments.
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_message, 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentEntity comment = CommentsFragment.this.adapter.getData().get(position);
                // A tap on any child view counts as a praise; an already praised comment only gets
                // a toast, so no second request is sent.
                if (comment.getIsPraise() == 1) {
                    ToastUtil.getInstance().show("您已点赞哦");
                    return;
                }

                presenter.praiseComment(comment.getId(), position);
            }
        });
    }

    @Override
    public void onCommentSent() {
        onRefresh();
    }

    public void sendComment(String content) {
        // The reply goes to the same work and chapter the list shows.
        presenter.sendComment(workId, chapterId, content);
    }

    @Override
    public void onRefresh() {
        presenter.loadComments(workId, chapterId, type);
    }
}
