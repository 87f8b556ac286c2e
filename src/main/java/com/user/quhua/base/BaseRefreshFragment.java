/*
 * Drives paging for a list. onRefresh asks the presenter for page one, and the scroll listener
 * asks for page+1 once the list cannot scroll further down. The four BaseView callbacks record the
 * page and whether it was the last, and they clear the loading flag. onInitCircle must run before
 * any callback, because it creates mAdapter and mRefreshLayout.
 */
package com.user.quhua.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.xujiaji.xmvp.presenters.XBasePresenter;

import java.util.List;

/**
 * A swipe-refresh list: pulling down loads the first page, scrolling to the end loads the next one
 * until a page says it is the last.
 */
public abstract class BaseRefreshFragment<T, A extends BaseQuickAdapter<T, ?>, P extends XBasePresenter & BaseContract.BaseModel>
        extends BaseFragment<P> implements BaseContract.BaseView<T>, SwipeRefreshLayout.OnRefreshListener {
    protected A mAdapter;
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * The last page shown. A refresh resets it to 1, and a load-more sets it to the page the
     * presenter reports.
     */
    protected int page = 1;
    private boolean isEnd;
    /**
     * True from the moment a request is sent until one of the four callbacks arrives. It keeps
     * scrolling from sending a second request while one is pending.
     */
    private boolean loading;

    protected abstract A createAdapter();

    protected abstract RecyclerView initRecyclerView();

    protected abstract SwipeRefreshLayout initRefreshLayout();

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mAdapter = createAdapter();
        RecyclerView recyclerView = initRecyclerView();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom of the list. For example, with
                // page 2 shown and isEnd false, reaching the bottom asks for page 3.
                if (!isEnd && !loading && presenter != null && !view.canScrollVertically(1)) {
                    loading = true;
                    presenter.loadPage(page + 1);
                }
            }
        });
        mRefreshLayout = initRefreshLayout();
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        if (presenter == null) return;
        mRefreshLayout.setRefreshing(true);
        loading = true;
        presenter.loadFirstPage();
    }

    @Override
    public void refreshSuccess(List<T> list, boolean isEnd) {
        // A refresh replaces the whole list, so paging starts over from page 1.
        page = 1;
        this.isEnd = isEnd;
        loading = false;
        mRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(list);
    }

    @Override
    public void refreshFail(String msg) {
        loading = false;
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreSuccess(List<T> list, int page, boolean isEnd) {
        // Takes the page number the presenter reports rather than counting up here.
        this.page = page;
        this.isEnd = isEnd;
        loading = false;
        if (list != null) mAdapter.addData(list);
    }

    @Override
    public void loadMoreFail(String msg) {
        loading = false;
    }
}
