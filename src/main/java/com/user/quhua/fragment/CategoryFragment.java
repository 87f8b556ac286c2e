/*
 * Lists the works of one category in a pull-to-refresh list. The presenter reads the category id
 * and the tag, state and sort filters through the getter methods. setFilter only stores new
 * filters, and onLazyLoad refreshes when the list is empty or the filters differ from those it
 * last loaded with, then records them. Follow changes reported by the presenter update the
 * matching rows in the adapter.
 */
package com.user.quhua.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.adapter.CategoryAdapter;
import com.user.quhua.base.BaseRefreshFragment;
import com.user.quhua.config.C;
import com.user.quhua.contract.WorkListContract;
import com.user.quhua.helper.UpdateFollowsHelper;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.CategoryPresenter;
import com.user.quhua.util.LayoutHelper;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

public class CategoryFragment extends BaseRefreshFragment<WorkEntity, CategoryAdapter, CategoryPresenter>
    implements WorkListContract.WorkListView {


    @BindView(R.id.recycler) RecyclerView mRecycler;
    @BindView(R.id.refresh) SwipeRefreshLayout mRefresh;
    /**
     * This is the category id passed in through newInstance and handed to the presenter by
     * getCategoryFilter.
     */
    @AutoRestore int sourceId;

    int filterId, groupId;
    int sortOrder;
    public static CategoryFragment newInstance(int sourceId) {

        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        // The key "id" must match the one read in onArgumentsHandle.
        bundle.putInt("id", sourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CategoryAdapter createAdapter() {
        // A sortOrder of 1 selects NEW and any other value selects HOT. setFilter later keeps the
        // adapter's type in step with this choice.
        return new CategoryAdapter(sortOrder == 1 ? C.Recommend.NEW : C.Recommend.HOT, sourceId);
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);
        return mRecycler;
    }

    @Override
    protected SwipeRefreshLayout initRefreshLayout() {
        mRefresh.setColorSchemeResources(R.color.yellow);
        return mRefresh;
    }



    @Override
    public void onArgumentsHandle(@NonNull Bundle arguments) {
        sourceId = arguments.getInt("id");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        mAdapter.setFollowPresenter(presenter);
        LayoutHelper.setEmptyView(mAdapter, R.mipmap.default_rectangle, 0);
    }

    //检测状态
    int lastFilterId;
    int lastSortOrder;
    int lastGroupId;
    @Override
    public void onLazyLoad() {

        if (presenter == null || mAdapter == null) {
            return;
        }

        // The reload is skipped only when rows exist and all three filters are unchanged. For
        // example, loading with (0,0,0) and then calling setFilter(0,0,1) changes sortOrder, so
        // the next call refreshes.
        if ((mAdapter.getData().size() > 0) && (lastGroupId == groupId)
                && (lastSortOrder == sortOrder)
                && (lastFilterId == filterId)) {
            return;
        }

        onRefresh();//加载数据
        // The filters are recorded as soon as the refresh is requested, not when its result
        // arrives.
        lastFilterId = filterId;
        lastSortOrder = sortOrder;
        lastGroupId = groupId;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();

        mAdapter.setFollowPresenter(presenter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The position indexes the adapter data, and the work's id opens its theme page.
            ComicThemeActivity.start(getActivity(), mAdapter.getData().get(position).getId());
        });

    }

    @Override
    public int getTagFilter() {
        return filterId;
    }

    @Override
    public int getCategoryFilter() {
        return sourceId;
    }

    @Override
    public int getStateFilter() {
        return groupId;
    }

    @Override
    public int getSortFilter() {
        return sortOrder;
    }

    /**
     * Only stores the filters without loading anything; the next onLazyLoad sees the change and
     * refreshes.
     */
    public void setFilter(int filterId, int groupId, int sortOrder) {

        this.filterId = filterId;
        this.sortOrder = sortOrder;
        this.groupId = groupId;

        // Before the adapter exists this step is skipped, and createAdapter then takes the type
        // from sortOrder.
        if (mAdapter != null) {
            mAdapter.setRecommendType(this.sortOrder == 1 ? C.Recommend.NEW : C.Recommend.HOT);
        }
    }


    //喜欢相关
    @Override
    public void onFollowsChanged(List<Integer> ids) {

        UpdateFollowsHelper.updateFollows(mAdapter, ids);
    }

    @Override
    public void onFollowChanged(int id, int position, int status) {

        WorkEntity work = mAdapter.getData().get(position);
        // The row at this position may no longer be the followed work, so it is updated only when
        // the ids match.
        if (work.getId() == id) {
            work.setIsFollow(status);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showCategories(List<CategoryEntity> list) {

    }
}
