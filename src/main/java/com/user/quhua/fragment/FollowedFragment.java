/*
 * Lists the works the user follows and lets each be followed or unfollowed from its row. Data is
 * requested on lazy load through presenter.loadFollowed and arrives in showFollowed. A follow
 * change comes back through onFollowChanged, which drops the row. When logged out, the list stays
 * empty and its empty view, with this fragment as click listener, opens the login page.
 */
package com.user.quhua.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.user.quhua.R;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.adapter.CategoryAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.config.C;
import com.user.quhua.contract.WorkContract;
import com.user.quhua.helper.UnFollowHelper;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.FollowedPresenter;
import com.user.quhua.util.LayoutHelper;

import java.util.List;

public class FollowedFragment extends BaseFragment<FollowedPresenter> implements WorkContract.WorkView, View.OnClickListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private CategoryAdapter adapter;

    @Override
    public void onFollowChanged(int workId, int position, int status) {
        // Removed by position only; workId and status are not used. notifyItemRemoved animates
        // just that one row.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onFollowsChanged(List<Integer> list) {

    }

    @Override
    public void showFollowed(List<WorkEntity> followedList) {
        adapter.setNewData(followedList);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_followed;
    }

    /**
     * Wired to the logged-out empty view, so a tap there leads to login.
     */
    @Override
    public void onClick(View v) {
        LoginActivity.start(getActivity());
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CategoryAdapter(C.Recommend.MY);
        mRecycler.setAdapter(adapter);
        // Login state picks the empty view here, and onLazyLoad picks it again, so a login made
        // after init shows when the page next loads.
        if (App.isLogin()) {
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_follows, 0);
        } else {
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_login_follows, 0, this);
        }
    }

    @Override
    public void onLazyLoad() {
        if (App.isLogin()) {
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_follows, 0);
            // Without a presenter the empty view is still switched, but nothing is requested.
            if (presenter == null) return;
            presenter.loadFollowed();
        } else {
            LayoutHelper.setEmptyView(adapter, R.mipmap.empty_login_follows, 0, this);
        }
    }


    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WorkEntity workEntity = FollowedFragment.this.adapter.getData().get(position);
                // isFollow 1 means followed. Unfollowing goes through a confirmation from
                // UnFollowHelper with the presenter, while following is sent at once. Both carry
                // position so the result can find its row.
                if (workEntity.getIsFollow() == 1) {
                    // 取消收藏
                    UnFollowHelper.confirmUnFollow(getActivity(), workEntity.getId(), position, presenter);
                } else {
                    // 收藏
                    presenter.follow(workEntity.getId(), position);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row opens that work's theme page by id.
                ComicThemeActivity.start(getActivity(), FollowedFragment.this.adapter.getData().get(position).getId());
            }
        });
    }
}
