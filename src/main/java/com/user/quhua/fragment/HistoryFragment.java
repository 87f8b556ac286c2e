/*
 * Shows the reading history in a plain list with no paging or refresh. onLazyLoad asks the
 * presenter, which answers through showHistory, and that call replaces all the adapter's data.
 * Each row shows the title and last-read chapter title. A click starts the reader at that work and
 * chapter.
 */
package com.user.quhua.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.RecommendContract;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.HistoryPresenter;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.util.PicLoad;

import java.util.List;

/**
 * The reading history, newest first; a row opens the chapter last read.
 */
public class HistoryFragment extends BaseFragment<HistoryPresenter> implements RecommendContract.RecommendView {
    /**
     * Created with the fragment object, so it exists before onInitCircle attaches it to the list.
     */
    private final BaseQuickAdapter<WorkEntity, BaseViewHolder> adapter = new BaseQuickAdapter<WorkEntity, BaseViewHolder>(R.layout.item_own_work) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, WorkEntity item) {
            holder.setText(R.id.tvTitle, item.getTitle()).setText(R.id.tvDesc, getString(R.string.read_to, item.getReadChapterTitle()));
            PicLoad.load(getContext(), item.getThumb(), holder.getView(R.id.imgCover));
        }
    };

    @Override
    public int layoutId() {
        return R.layout.fragment_followed;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        RecyclerView recycler = getView().findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Sets the image for the adapter's empty state, shown when the history has no entries.
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_follows, 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            WorkEntity work = adapter.getItem(position);
            // Passes both ids, so the reader opens at the stored chapter rather than at the start.
            ComicReadActivity.start(getActivity(), work.getId(), work.getReadChapterId());
        });
    }

    @Override
    public void onLazyLoad() {
        // There is no empty check here, so each call fetches again and replaces the whole list.
        presenter.loadHistory();
    }

    @Override
    public void showHistory(List<WorkEntity> list) {
        adapter.setNewData(list);
    }
}
