/*
 * Shows hot searched works until a word is searched, then the works found and a CircleListFragment
 * of posts for that word, switching between the two by page. The presenter fills the two work
 * adapters through showHotSearch and showSearchAll. Every circle-list callback of
 * SearchContract.SearchView is passed on to the current circleFragment. The getters tell the
 * presenter this is a type 10 list for keyword, with topic 0 and target user 0.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.ielse.imagewatcher.a_2;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.SearchContract;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.helper.DownloadHelper;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.SearchPresenter;
import com.user.quhua.util.ToastUtil;

import java.util.List;

/**
 * 搜索: the hot searched works, then the works and circle posts found for a word; page 1 shows
 * the works first, page 2 the posts. The circle posts are a search CircleListFragment, and this
 * view hands the circle list's results on to it.
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView, ImageWatcherHost {
    /**
     * Protected so Search2Activity can search the keyword read from its intent; search overwrites
     * it with each new word.
     */
    protected String keyword;
    private int page;
    private EditText etSearch;
    private View layoutHot;
    private View layoutResult;
    private RecyclerView recyclerWorks;
    private View circleContainer;
    /**
     * A new fragment is created on every search and stays null until the first one; the
     * pass-through callbacks below call it directly.
     */
    private CircleListFragment circleFragment;
    private a_2 imageWatcher;
    /**
     * Hot words and results use two instances of the same one-title row adapter, so each keeps its
     * own data and click listener.
     */
    private final BaseQuickAdapter<WorkEntity, BaseViewHolder> hotAdapter = newWorkAdapter();
    private final BaseQuickAdapter<WorkEntity, BaseViewHolder> workAdapter = newWorkAdapter();

    public static void start(Context context, int page) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    private static BaseQuickAdapter<WorkEntity, BaseViewHolder> newWorkAdapter() {
        return new BaseQuickAdapter<WorkEntity, BaseViewHolder>(R.layout.item_search_work) {
            @Override
            protected void convert(BaseViewHolder holder, WorkEntity item) {
                holder.setText(R.id.tvTitle, item.getTitle());
            }
        };
    }

    @Override
    public int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onIntentHandle(Intent intent) {
        // A missing page extra means page 1, the works page.
        page = intent.getIntExtra("page", 1);
        keyword = intent.getStringExtra("keyword");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        etSearch = findViewById(R.id.etSearch);
        layoutHot = findViewById(R.id.layoutHot);
        layoutResult = findViewById(R.id.layoutResult);
        recyclerWorks = findViewById(R.id.recyclerWorks);
        circleContainer = findViewById(R.id.circleContainer);
        RecyclerView recyclerHot = findViewById(R.id.recyclerHot);
        recyclerHot.setLayoutManager(new LinearLayoutManager(this));
        recyclerHot.setAdapter(hotAdapter);
        recyclerWorks.setLayoutManager(new LinearLayoutManager(this));
        recyclerWorks.setAdapter(workAdapter);
        // The overridable factory is passed by method reference, so a subclass's
        // newDownloadListener is the one the watcher uses.
        imageWatcher = DownloadHelper.addImageWatcher(this, this::newDownloadListener);
        // Called only after the views are found, because showPage sets their visibility.
        showPage(page);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnSearch).setOnClickListener(v -> search(etSearch.getText().toString().trim()));
        findViewById(R.id.tabWorks).setOnClickListener(v -> showPage(1));
        findViewById(R.id.tabPosts).setOnClickListener(v -> showPage(2));
        // A hot word opens a Search2Activity on the current page, which searches it right away.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> Search2Activity.start(this, hotAdapter.getItem(position).getTitle(), page));
        workAdapter.setOnItemClickListener((adapter, view, position) -> ComicThemeActivity.start(this, workAdapter.getItem(position).getId()));
    }

    /**
     * The image watcher gets a listener from here for each download; subclasses override it to
     * report through their own listener.
     */
    protected DownloadHelper.DownloadListener newDownloadListener(DonutProgress progress, ImageView btnDownload) {
        return new SearchDownloadListener(this, progress, btnDownload);
    }

    private void showPage(int page) {
        this.page = page;
        // The presenter hears of the page before the views change; page 1 shows the works list,
        // page 2 the circle container, and any other number hides both.
        presenter.onSearchPageReset(page);
        recyclerWorks.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        circleContainer.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tabWorks).setSelected(page == 1);
        findViewById(R.id.tabPosts).setSelected(page == 2);
    }

    /**
     * Looks the word up among works and, in the circle list, among posts.
     */
    protected void search(String key) {
        // An empty or null word leaves the screen as it is apart from a hint, and the presenter is
        // told through onSearchEmpty.
        if (TextUtils.isEmpty(key)) {
            presenter.onSearchEmpty();
            ToastUtil.getInstance().show(R.string.search_hint);
            return;
        }
        keyword = key;
        etSearch.setText(key);
        layoutHot.setVisibility(View.GONE);
        layoutResult.setVisibility(View.VISIBLE);
        presenter.loadSearchAll(key);
        // The new search fragment replaces the old one in the container, so the pass-through
        // callbacks reach only the latest search's list.
        circleFragment = CircleListFragment.newSearchInstance(key);
        getSupportFragmentManager().beginTransaction().replace(R.id.circleContainer, circleFragment).commit();
    }

    @Override
    public void showSearchAll(SearchAllEntity searchEntity) {
        // Only getWorks() of the result is used here.
        workAdapter.setNewData(searchEntity.getWorks());
    }

    @Override
    public void showHotSearch(List<WorkEntity> list) {
        hotAdapter.setNewData(list);
    }

    @Override
    public a_2 getImageWatcher() {
        return imageWatcher;
    }

    @Override
    public int getTopicId() {
        return 0;
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public long getTargetUserId() {
        return 0;
    }

    @Override
    public void showAd(AdEntity adBean) {
        circleFragment.showAd(adBean);
    }

    @Override
    public void showPrice(ComicContentEntity.PriceBean priceBean, int position, int type) {
        circleFragment.showPrice(priceBean, position, type);
    }

    @Override
    public void onBuySuccess(int articleId, int position) {
        circleFragment.onBuySuccess(articleId, position);
    }

    @Override
    public void showTopicInfo(String title, String image, int topicNum, int followStatus, String desc) {
        circleFragment.showTopicInfo(title, image, topicNum, followStatus, desc);
    }

    @Override
    public void refreshSuccess(List<CircleMsgEntity> list, boolean isEnd) {
        circleFragment.refreshSuccess(list, isEnd);
    }

    @Override
    public void refreshFail(String msg) {
        circleFragment.refreshFail(msg);
    }

    @Override
    public void loadMoreSuccess(List<CircleMsgEntity> list, int page, boolean isEnd) {
        circleFragment.loadMoreSuccess(list, page, isEnd);
    }

    @Override
    public void loadMoreFail(String msg) {
        circleFragment.loadMoreFail(msg);
    }

    @Override
    public void onLikeSuccess(int likeStatus, int articleId, int position) {
        circleFragment.onLikeSuccess(likeStatus, articleId, position);
    }

    @Override
    public void onDeleteSuccess(int articleId, int position) {
        circleFragment.onDeleteSuccess(articleId, position);
    }
}
