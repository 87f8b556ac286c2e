/*
 * Shows a comic's chapter list in a RecyclerView whose header holds an order toggle button, and
 * can splice one ad row into that list. The host pushes chapters through updateChapters and the ad
 * through showAd, and sets the bought state, filter key and loading flag straight on adapter
 * fields; each of those three redraws only when rows exist. onInitCircle must run before
 * onListenerCircle and before any public method, since it creates adapter and orderButton. The ad
 * is kept in adEntry so reverseOrder can pull it out and put it back after flipping the chapters.
 */
package com.user.quhua.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.user.quhua.R;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.adapter.ComicChapterAdapter;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;

import java.util.ArrayList;
import java.util.List;

public class ComicChapterListFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private View headerView;

    TextView orderButton;

    private ComicChapterAdapter adapter;
    private ComicChapterEntity adEntry;

    // Inserts the ad entry into the list; a null list means the adapter's own data, which is then refreshed
    private void insertAd(List<ComicChapterEntity> list) {
        // Until showAd has built an ad entry there is nothing to insert, so chapter lists pass
        // through unchanged.
        if (adEntry == null) {
            return;
        }
        boolean autoNotify = false;
        // A null list means the adapter's own data is changed in place, which needs an explicit
        // redraw; a passed list is left for the caller to hand to setNewData.
        if (list == null) {
            autoNotify = true;
            list = adapter.getData();
        }

        // An empty list gets no ad. Above five rows the ad becomes the fifth row, otherwise it is
        // appended: 10 chapters put it at index 4, between chapters 4 and 5, while 5 chapters put
        // it at index 5, after the last.
        if (list.size() > 0) {
            if (list.size() > 5) {
                list.add(4, adEntry);
            } else {
                list.add(adEntry);
            }
        }

        if (autoNotify) adapter.notifyDataSetChanged();
    }

    public void setBoughtEntity(BoughtEntity boughtEntity) {
        adapter.boughtEntity = boughtEntity;
        if (adapter.getData().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showAd(AdEntity data) {
        // Status 0 drops this ad and leaves any earlier adEntry as it was.
        if(data.getStatus()==0) return;

        // The ad is wrapped in a chapter entity so it can sit in the same list and adapter as real
        // chapters.
        this.adEntry = new ComicChapterEntity();
        this.adEntry.setAdEntity(data);
        this.adEntry.setThumb(data.getImage());

        insertAd(null);
    }

    public void setFilterKey(String filterKey) {
        adapter.filterChapterKey = filterKey;
        if (adapter.getData().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void updateChapters(List<ComicChapterEntity> chapters) {
        // The ad goes in before setNewData so the adapter receives the list with it already
        // placed.
        insertAd(chapters);

        adapter.setNewData(chapters);
    }

    public void resetOrderButton() {
        orderButton.setText(R.string.order_zheng);
        orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_order, 0);
    }

    public void reverseOrder() {
        // The ad is taken out first so it is not reversed as if it were a chapter, then put back
        // by insertAd's rule: [c1, c2, c3, c4, ad, c5, c6] becomes [c6, c5, c4, c3, ad, c2, c1].
        List<ComicChapterEntity> old = adapter.getData();
        if (adEntry != null) {
            old.remove(adEntry);
        }

        List<ComicChapterEntity> chapters = new ArrayList<>();

        for (int i = old.size() - 1; i >= 0; i--) {
            chapters.add(old.get(i));
        }
        if (adEntry != null) {
            insertAd(chapters);
        }
        adapter.setNewData(chapters);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_comic_content_list;
    }

    public void enableAdapterLoading() {
        adapter.showLoading = true;

        if (adapter.getData().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        adapter = new ComicChapterAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);

        // Inflated against mRecycler for its layout params but not attached, since addHeaderView
        // places it as the adapter's header row.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_comic_content_list_top, mRecycler, false);
        orderButton = headerView.findViewById(R.id.btnOrder);

        adapter.addHeaderView(headerView);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        orderButton.setOnClickListener(view -> {
            // The button's own text holds the order state: showing order_dao switches it to
            // order_zheng and otherwise to order_dao, and the list is reversed either way.
            if (orderButton.getText().toString().equals(getString(R.string.order_dao))) {
                orderButton.setText(R.string.order_zheng);
                orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_order, 0);
            } else {
                orderButton.setText(R.string.order_dao);
                orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_order_dao, 0);
            }
            reverseOrder();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked row's work and chapter ids go to the hosting ComicThemeActivity, which
            // the cast requires as host.
            ComicChapterEntity entity = this.adapter.getData().get(position);
            ((ComicThemeActivity) getActivity()).openChapter(entity.getWorkId(), entity.getChapterId());
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.imgAd:
                    ComicChapterEntity chapter = this.adapter.getData().get(position);
                    // A tap on the ad image hands control to the row's ad entity together with the
                    // activity.
                    chapter.getAdEntity().handle(getActivity());
                    break;
            }
        });
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll changes are ignored while the page is not visible to the user. Idle and the
                // two moving states each make a different call; any other state does nothing.
                if (!getUserVisibleHint()) {
                    return;
                }

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Glide image loading is paused while the list moves and resumed once it
                        // stops.
                        Glide.with(getActivity()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(getActivity()).pauseRequests();
                        break;
                }
            }
        });
    }
}
