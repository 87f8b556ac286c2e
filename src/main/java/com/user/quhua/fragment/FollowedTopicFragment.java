/*
 * Shows followed topics using BaseRefreshFragment's paging. A row click opens the topic. A click
 * on the row's follow button records the row and asks the presenter to unfollow, and
 * onFollowChanged(false) then removes that row. The list loads lazily, only for a logged-in user,
 * and only while it is still empty.
 */
package com.user.quhua.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.activity.TopicDetailActivity;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseRefreshFragment;
import com.user.quhua.contract.TopicDetailContract;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.presenter.FollowedTopicPresenter;
import com.user.quhua.util.PicLoad;

/**
 * The topics the user follows, by page; a row's button unfollows the topic and drops the row.
 */
public class FollowedTopicFragment extends BaseRefreshFragment<TopicDetailEntity, FollowedTopicFragment.TopicAdapter, FollowedTopicPresenter>
        implements TopicDetailContract.TopicDetailView {
    /**
     * The row of the latest unfollow request. onFollowChanged removes the row at this index, so
     * the index must still point at the same topic when the answer arrives.
     */
    private int unfollowPosition;

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    protected TopicAdapter createAdapter() {
        return new TopicAdapter();
    }

    @Override
    protected RecyclerView initRecyclerView() {
        RecyclerView recycler = getView().findViewById(R.id.recycler);
        // BaseRefreshFragment attaches the adapter and scroll listener to the returned view; this
        // method only sets its layout manager.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recycler;
    }

    @Override
    protected SwipeRefreshLayout initRefreshLayout() {
        return getView().findViewById(R.id.refresh);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                TopicDetailActivity.start(getActivity(), mAdapter.getItem(position).getId()));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            unfollowPosition = position;
            // The position is stored before the request, because the presenter's answer carries
            // only the followed flag.
            presenter.unfollowTopic(mAdapter.getItem(position).getId());
        });
    }

    @Override
    public void onLazyLoad() {
        // Skips the load when logged out or when the list already has data, so returning to the
        // page keeps the rows shown.
        if (App.isLogin() && mAdapter.getData().isEmpty()) onRefresh();
    }

    @Override
    public void onFollowChanged(boolean followed) {
        // A true result leaves the list unchanged.
        if (!followed) mAdapter.remove(unfollowPosition);
    }

    static class TopicAdapter extends BaseQuickAdapter<TopicDetailEntity, BaseViewHolder> {
        TopicAdapter() {
            super(R.layout.item_category);
            // Registers the button so its clicks go to the child-click listener instead of the row
            // click.
            addChildClickViewIds(R.id.btnFollow);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TopicDetailEntity item) {
            // Every row here is a followed topic, so the button text is fixed. The type and author
            // views of the shared item layout are hidden.
            holder.setText(R.id.tvTitle, item.getTitle()).setText(R.id.tvDesc, item.getTopic_desc())
                    .setGone(R.id.tvType, true).setGone(R.id.tvAuthor, true).setText(R.id.btnFollow, R.string.followed);
            PicLoad.load(getContext(), item.getThumb(), holder.getView(R.id.imgCover));
        }
    }
}
