/*
 * Screen listing the user's own works in a vertical list. onInitCircle must run first: it shows
 * the wait indicator, builds the adapter and its empty view. The presenter then delivers results
 * through showWorks, which swaps the whole list into that adapter.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.adapter.OwnWorkAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.OwnWorksContract;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.OwnWorksPresenter;
import com.user.quhua.util.LayoutHelper;

import java.util.List;

/**
 * 自己原创作品
 */

public class OwnWorksActivity extends BaseActivity<OwnWorksPresenter> implements OwnWorksContract.View {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private OwnWorkAdapter workAdapter;


    public static void start(Context context) {
        Intent intent = new Intent(context, OwnWorksActivity.class);
        context.startActivity(intent);
    }

    /**
     * Back handler that only finishes the screen; it is not bound by ButterKnife, so it is wired
     * by name elsewhere.
     */
    public void onClickOwnWorksBack(View view) {
        OwnWorksActivity.this.finish();
    }

    @Override
    public void showWorks(List<WorkEntity> workEntities) {
        // Replaces all adapter data; workAdapter is null until onInitCircle has run.
        workAdapter.setNewData(workEntities);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_own_works;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The wait indicator is shown before any data has arrived.
        WaitHelper.show(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        workAdapter = new OwnWorkAdapter();
        mRecycler.setAdapter(workAdapter);
        // The empty view appears whenever the adapter has no items, including after an empty
        // result.
        LayoutHelper.setEmptyView(workAdapter, R.mipmap.empty_no_attention, 0);
    }
}
