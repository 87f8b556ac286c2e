/*
 * Shows the home tab: a swipe-to-refresh grid whose headers are an image carousel and a row of
 * shortcut buttons, followed by a flattened list of home sections. Pulling to refresh asks the
 * presenter for banners and home items, and the presenter answers through the HomeContract.View
 * callbacks. The banner state lives in three fields (the banner list, a head ad and a sub ad), and
 * every callback that changes one of them rebuilds the carousel through refreshBanner. The arrival
 * order of those callbacks therefore does not matter. Views are built in onInitCircle, and click
 * handlers are wired in onListenerCircle, which depends on them.
 */
package com.user.quhua.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.user.quhua.R;
import com.user.quhua.activity.CategoryActivity;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.HtmlActivity;
import com.user.quhua.activity.RecommendActivity;
import com.user.quhua.activity.SearchActivity;
import com.user.quhua.activity.SetActivity;
import com.user.quhua.adapter.HomeItemAdapter;
import com.user.quhua.adapter.SpacingItemDecoration;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.config.C;
import com.user.quhua.contract.HomeContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BannerEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.presenter.HomeHomePresenter;
import com.user.quhua.util.BannerImageLoader;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeHomeFragment extends BaseFragment<HomeHomePresenter> implements HomeContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views from the category header, found in onInitCircle and given click handlers in
     * onListenerCircle; they stay null until the header is inflated.
     */
    View goAppStoreLayout, goAppStoreButton, closeGoAppStoreButton;
    @BindView(R.id.btnSearch)
    View mBtnSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private View bannerView;
    private Banner banner;
    private HomeItemAdapter adapter;
    /**
     * The presenter's list, kept by reference and changed in place by refreshBanner; banner click
     * positions index into it.
     */
    private List<BannerEntity> bannerEntities;
    private AdEntity headAd;
    private AdEntity subAd;

    /**
     * Adds a 66dp-tall full-width footer playing a bundled GIF, marking the end of the list;
     * showHomeItems calls it only while no footer exists, so it is added once.
     */
    private void addBottomEndView() {
        ImageView view = new ImageView(getActivity());
        view.setScaleType(ImageView.ScaleType.CENTER);
        int padding = ScreenUtils.dp2px(App.getAppContext(), 4.0f);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(App.getAppContext(), 66.0f)));
        PicLoad.loadGif(getContext(), "file:///android_asset/home_bottom_end.gif", view);
        adapter.addFooterView(view);
    }

    /**
     * Gives the carousel a fixed 750:469 aspect ratio from the screen width; for example, a 1080px
     * wide screen gives 1080 * 469 / 750 = 675.36, truncated to 675px. It then lifts the dot
     * indicator 12dp off the bottom edge. It runs posted to the banner so the inflated layout
     * params are in place.
     */
    private void adjustBannerLayout() {
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 469 * 1.0f / 750);
        bannerView.setLayoutParams(layoutParams);

        LinearLayout layout = banner.findViewById(R.id.circleIndicator);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        params.bottomMargin = ScreenUtils.dp2px(getActivity(), 12f);
        layout.setLayoutParams(params);
    }

    /**
     * Posted so the button's layout params exist; the top margin equals the status bar height so
     * the search button is not drawn under it.
     */
    private void adjustSearchMargin() {
        mBtnSearch.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBtnSearch.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
                mBtnSearch.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Returns early until banners have arrived, so ads stored earlier are applied once showBanners
     * runs.
     */
    private void refreshBanner() {
        if (bannerEntities == null) return;

        // drop the ad slides of the last refresh before the ads are put back in
        bannerEntities.removeAll(Stream.of(bannerEntities).filter(entity -> entity.getAdEntity() != null)
                                  .toList());

        // An ad becomes a slide only when present with a non-zero status, and its image is used as
        // the slide thumbnail.
        final BannerEntity headEntity;
        if (headAd != null && headAd.getStatus() != 0) {
            headEntity = new BannerEntity();
            headEntity.setAdEntity(headAd);
            headEntity.setThumb(headAd.getImage());
        } else {
            headEntity = null;
        }

        final BannerEntity subEntity;
        if (subAd != null && subAd.getStatus() != 0) {
            subEntity = new BannerEntity();
            subEntity.setAdEntity(subAd);
            subEntity.setThumb(subAd.getImage());
        } else {
            subEntity = null;
        }

        // Ads are inserted only when the list has more than one slide. With three banners and both
        // ads, head goes to index 0 and sub to index 1, giving head, sub, then the three banners.
        // With one banner, neither is added. The head insert grows the list first, so the sub
        // check sees the larger size.
        if (headEntity != null && bannerEntities.size() > 1) {
            bannerEntities.add(0, headEntity);
        }
        if (subEntity != null && bannerEntities.size() > 1) {
            bannerEntities.add(1, subEntity);
        }
        // The same list object is given to the carousel, so carousel positions match
        // bannerEntities indexes in the click listener.
        banner.setImages(bannerEntities);
        banner.start();
    }

    @Override
    public void showEmpty() {
        // Stops the pull-to-refresh spinner that onInitCircle started.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showAd(AdEntity ad) {
        this.subAd = ad;
        refreshBanner();
    }

    @Override
    public void showPopupAd(AdEntity popupAd) {
        this.headAd = popupAd;
        refreshBanner();
    }

    @Override
    public void showBanners(List<BannerEntity> banners) {
        this.bannerEntities = banners;
        refreshBanner();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_home;
    }

    /**
     * Flattens sections: each item is followed by its own expanded entries from
     * buildListToHomeItemStyle, except link items, which stand alone. The resulting order is what
     * the span lookup and click listener index into.
     */
    @Override
    public void showHomeItems(List<HomeMultipleItem> items) {
        List<HomeMultipleItem> newItems = new ArrayList<>();
        for (HomeMultipleItem item : items) {
            newItems.add(item);
            if (item.getStyle() != HomeMultipleItem.TYPE_LINK) {
                newItems.addAll(item.buildListToHomeItemStyle());
            }
        }
        adapter.setNewData(newItems);
        if (adapter.getFooterLayoutCount() == 0) addBottomEndView();
    }

    /**
     * Builds the 6-column grid, the adapter, and both header views.
     */
    @Override
    public void onInitCircle() {
        super.onInitCircle();

        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.yellow);

        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        mRecycler.addItemDecoration(new SpacingItemDecoration(getActivity()));
        adapter = new HomeItemAdapter();

        // Inflated against the recycler without attaching, so the adapter's header container owns
        // the view.
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.index_banner, mRecycler, false);
        banner = bannerView.findViewById(R.id.banner);
        banner.post(this::adjustBannerLayout);
        View header = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_index_category, mRecycler, false);
        header.findViewById(R.id.btnNew).setOnClickListener(view ->
                RecommendActivity.start(getActivity(), C.Recommend.NEW)
        );
        header.findViewById(R.id.btnHot).setOnClickListener(view ->
                RecommendActivity.start(getActivity(), C.Recommend.HOT)
        );
        header.findViewById(R.id.btnCategory).setOnClickListener(view ->
                CategoryActivity.start(getActivity())
        );
        header.findViewById(R.id.btnFree).setOnClickListener(view ->
                RecommendActivity.start(getActivity(), C.Recommend.FREE)
        );

        closeGoAppStoreButton = header.findViewById(R.id.btnCloseGoAppStore);
        goAppStoreButton = header.findViewById(R.id.btnGoAppStore);
        goAppStoreLayout = header.findViewById(R.id.flGoAppStore);

        banner.setImageLoader(new BannerImageLoader());

        adapter.addHeaderView(bannerView);
        adapter.addHeaderView(header);
        // Each item picks its own width out of the 6 columns, so a span of 6 fills a row and a
        // span of 2 fits three per row.
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return adapter.getData().get(position).getSpanSize();
            }
        });
        mRecycler.setAdapter(adapter);
        // Shows the spinner at start, before the first load completes.
        mRefresh.setRefreshing(true);
        LayoutHelper.setEmptyView(adapter, R.mipmap.default_rectangle, 0);
        // Keeps the carousel and shortcut header visible when the list is empty, above the
        // placeholder image.
        adapter.setHeaderWithEmptyEnable(true);
        adjustSearchMargin();
    }

    /**
     * Uses adapter, banner and the header views created in onInitCircle, so it must run after it.
     */
    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        closeGoAppStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goAppStoreLayout.setVisibility(View.GONE);
            }
        });
        goAppStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetActivity.startForAppStore(getActivity());
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.start(getActivity(), 1);
            }
        });
        // Section headers open a filtered recommend list, and other non-link entries open a comic
        // by id. Link entries are copied into an AdEntity so they share the ad navigation path
        // used by carousel ad slides.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            HomeMultipleItem multipleItem = adapter.getData().get(position);
            if (multipleItem.getItemType() == HomeMultipleItem.TYPE_HEADER) {
                RecommendActivity.startWithCategory(getActivity(), multipleItem.getType(), multipleItem.getCategory());
            } else if (multipleItem.getItemType() == HomeMultipleItem.TYPE_LINK) {
                AdEntity adEntity = new AdEntity();
                adEntity.setUrl(multipleItem.getWeb_url());
                adEntity.setBook_id(multipleItem.getBook_id());
                adEntity.setChapter_id(multipleItem.getChapter_id());
                adEntity.setJump_type(multipleItem.getJump_type());
                adEntity.handle(getActivity());
            } else {
                ComicThemeActivity.start(getActivity(), multipleItem.getId());
            }
        });

        // Ad slides delegate to their AdEntity. Otherwise the tag picks the target: 1 does
        // nothing, 2 opens the work, 3 opens a chapter in the reader, and 4 opens a web page only
        // when the URL is non-empty. Any other tag is ignored.
        banner.setOnBannerListener(position -> {
            BannerEntity entity = bannerEntities.get(position);
            if (entity.getAdEntity() != null) {
                entity.getAdEntity().handle(getActivity());
            } else {
                switch (entity.getTag()) {
                    case 1:
                        break;
                    case 2:
                        ComicThemeActivity.start(getActivity(), entity.getWork_id());
                        break;
                    case 3:
                        ComicReadActivity.start(getActivity(), entity.getWork_id(), entity.getChapter_id());
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(entity.getUrl())) {
                            HtmlActivity.start(getActivity(), entity.getUrl());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Banners and items are requested independently; each result arrives through its own view
     * callback.
     */
    @Override
    public void onRefresh() {
        presenter.fetchBanners();
        presenter.fetchHomeItems();
    }

    /**
     * Carousel auto-play is tied to visibility, starting in onStart and stopping in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }
}
