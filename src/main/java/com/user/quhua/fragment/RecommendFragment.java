/*
 * Shows one paged list of works, configured by newInstance arguments. The type picks the Recommend
 * kind for the adapter, and category also goes to the adapter. getTitle and getType expose the
 * title and type through WorkPageContract.View. The adapter's follow buttons call the presenter
 * directly. Results come back as onFollowChanged for one row or onFollowsChanged for a set of ids.
 */
package com.user.quhua.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.user.quhua.R;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.adapter.CategoryAdapter;
import com.user.quhua.base.BaseRefreshFragment;
import com.user.quhua.config.C;
import com.user.quhua.contract.WorkPageContract;
import com.user.quhua.helper.UpdateFollowsHelper;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.RecommendPresenter;

import java.util.List;

/**
 * The paged works of one recommend type (the search type finds works by the title); follow and
 * unfollow from the list.
 */
public class RecommendFragment extends BaseRefreshFragment<WorkEntity, CategoryAdapter, RecommendPresenter>
        implements WorkPageContract.View {
    private int type, category;
    private String title;

    public static RecommendFragment newInstance(int type, int category, String title) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        // The arguments live in a Bundle so they come back with a recreated fragment.
        // onArgumentsHandle reads them with the same keys.
        bundle.putInt("type", type);
        bundle.putInt("category", category);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The recommend kind of a type id; a type of no kind (a home section's) shows as hot.
     */
    public static C.Recommend recommendOf(int type) {
        // A linear search over the constants. For example, type 3 gives FREE, while a type
        // matching no id, such as 7, falls through to HOT.
        for (C.Recommend value : C.Recommend.values()) {
            if (value.id() == type) return value;
        }
        return C.Recommend.HOT;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle arguments) {
        type = arguments.getInt("type");
        category = arguments.getInt("category");
        title = arguments.getString("title");
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    protected CategoryAdapter createAdapter() {
        // Reads type and category, so onArgumentsHandle must have run before BaseRefreshFragment's
        // onInitCircle calls this.
        return new CategoryAdapter(recommendOf(type), category);
    }

    @Override
    protected RecyclerView initRecyclerView() {
        RecyclerView recycler = getView().findViewById(R.id.recycler);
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
        // Set in the listener step, after onInitCircle has created mAdapter.
        mAdapter.setFollowPresenter(presenter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ComicThemeActivity.start(getActivity(), mAdapter.getItem(position).getId()));
    }

    @Override
    public void onLazyLoad() {
        // Loads only while the list is empty, so showing the page again keeps what was loaded.
        if (mAdapter.getData().isEmpty()) onRefresh();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void onFollowChanged(int id, int position, int status) {
        // Updates the row at the given position in place and redraws only that row.
        mAdapter.getItem(position).setIsFollow(status);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFollowsChanged(List<Integer> ids) {
        // The helper updates the adapter's rows for the given ids.
        UpdateFollowsHelper.updateFollows(mAdapter, ids);
    }
}
