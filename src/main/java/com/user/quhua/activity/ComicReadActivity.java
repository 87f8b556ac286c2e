/*
 * Shows one comic chapter as a vertical list of pages and lets the reader move between chapters,
 * comment, share, change reading settings and buy priced chapters. The presenter loads a chapter
 * by work and chapter id and calls back showContent. showContent saves a read record and updates
 * the title and comment count. It then shows all pages, or, for a priced chapter, starts the buy
 * flow and may show only a preview. Taps on the list scroll it or toggle the top and bottom bars,
 * and scrolling also shows or hides them. The buy popup is shared with ChapterBuyFlow, whose
 * listener reloads the chapter after a purchase.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.piasy.biv.a_2;
import com.jaeger.library.StatusBarUtil;
import com.user.quhua.R;
import com.user.quhua.adapter.ComicReadAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.AdContract;
import com.user.quhua.glide_load.ProgressInterceptor;
import com.user.quhua.helper.AutoBuyHelper;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.helper.ShareHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.popupwindow.CommentPopupWindow;
import com.user.quhua.popupwindow.PayXCoinPopupWindow;
import com.user.quhua.popupwindow.ReadSettingPopupWindow;
import com.user.quhua.presenter.ComicReadPresenter;
import com.user.quhua.util.BooActivityManager;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ScreenUtils;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.widget.ReadThreeClickView;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;

public class ComicReadActivity extends BaseActivity<ComicReadPresenter> implements AdContract.AdView {

    @BindView(R.id.recycler)
    ReadThreeClickView mRecycler;
    @BindView(R.id.layoutTop)
    RelativeLayout mLayoutTop;
    @BindView(R.id.layoutBottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvCommentNum)
    TextView mTvCommentNum;
    @BindView(R.id.imgAd)
    ImageView mImgAd;
    @BindView(R.id.adView)
    View adView;

    /**
     * Both ids come from the start intent and are kept across state restore. chapterId is replaced
     * by the id of each chapter actually shown.
     */
    @AutoRestore
    int workId;
    @AutoRestore
    int chapterId;

    private ComicReadAdapter adapter;

    private CommentPopupWindow commentPopup;
    private ReadSettingPopupWindow settingPopup;

    /**
     * Package-visible so ChapterBuyFlow can create and reuse it. It stays null until the first
     * priced chapter.
     */
    PayXCoinPopupWindow buyPopup;

    // 隐藏工具栏时广告视图的纵向偏移
    private int topBarOffset;

    // 是否可以响应点击事件而自动滚屏
    private boolean canScrollByClick = true;

    // 首次进入时直接弹出购买窗口
    private boolean priceChecked = true;

    private ComicContentEntity content;

    private AdEntity ad;

    @Override
    public int layoutId() {
        return R.layout.activity_comic_read;
    }

    @Override
    public void onBeforeCreateCircle() {
        applyStatusBar = false;
        StatusBarUtil.a(this, null);
        StatusBarUtil.d(this);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        workId = intent.getIntExtra("work_id", 0);
        chapterId = intent.getIntExtra("chapter_id", 0);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // This is the downward shift setBarsVisible applies to the ad view while the bars are
        // hidden.
        topBarOffset = ScreenUtils.dp2px(this, 48.0F);
        // On SDK levels above 19 the top bar grows by the status bar height and pads its content
        // down by the same amount. Posting waits until the view is laid out, so its layout params
        // exist. For example, a 150px bar with a 60px status bar becomes 210px tall with 60px of
        // top padding.
        if (Build.VERSION.SDK_INT > 19) {
            mLayoutTop.post(() -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutTop.getLayoutParams();
                int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
                layoutParams.height += statusBarHeight;
                mLayoutTop.setLayoutParams(layoutParams);
                mLayoutTop.setPadding(0, statusBarHeight, 0, 0);
            });
        }
        WaitHelper.show(this, 2);
        presenter.loadChapter(workId, chapterId);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setNestedScrollingEnabled(false);
        adapter = new ComicReadAdapter();
        mRecycler.setAdapter(adapter);

        // Click-scrolling is enabled when the preference was never saved. The setting popup later
        // changes only this in-memory field.
        canScrollByClick = (Boolean) SPUtil.get(this, "isCanScrollPageByClick", true);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();

        mRecycler.setOnClickThreeSpaceListener(new ReadThreeClickView.OnClickThreeSpaceListener() {
            // One tap in the next or previous zone scrolls a fixed 500dp at constant speed, not a
            // whole page.
            int scrollDistance = ScreenUtils.dp2px(ComicReadActivity.this, 500.0F);

            @Override
            public void onClickNext() {
                if (!canScrollByClick) return;
                mRecycler.smoothScrollBy(0, scrollDistance, new LinearInterpolator());
            }

            @Override
            public void onClickCenter() {
                // A hidden top bar means both bars are shown; otherwise both are hidden.
                setBarsVisible(mLayoutTop.getVisibility() == View.GONE);
            }

            @Override
            public void onClickPrevious() {
                if (!canScrollByClick) return;
                mRecycler.smoothScrollBy(0, -scrollDistance, new LinearInterpolator());
            }
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                boolean isBottom = !mRecycler.canScrollVertically(1), isTop = !mRecycler.canScrollVertically(-1);

                // The bars show while scrolling up or at either end, and hide while scrolling down
                // in the middle. For example, dy 30 mid-list hides them and dy -30 shows them.
                setBarsVisible(0 > dy || isBottom || isTop);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning with the buy popup still open reloads the chapter. If the chapter now has no
        // price, showContent closes the popup.
        if (buyPopup != null && buyPopup.isShowing()) {
            presenter.loadChapter(workId, chapterId);
        }
    }

    private void showCommentPopup() {
        if (commentPopup == null) {
            commentPopup = new CommentPopupWindow(this);
            // The lambda reads content only when a comment is sent, so the comment targets the
            // chapter showing at that moment.
            commentPopup.setCommentListener(comment -> presenter.sendComment(workId, content.getChapterId(), comment));
        }
        commentPopup.showPopup();
    }

    private void showSettingPopup() {
        if (settingPopup == null) {
            settingPopup = new ReadSettingPopupWindow(this);
            settingPopup.setSettingListener(new ReadSettingPopupWindow.OnSettingChangeListener() {
                @Override
                public void onPageScrollChanged(boolean isCanScrollPageByClick) {
                    canScrollByClick = isCanScrollPageByClick;
                }
            });
        }
        settingPopup.showPopup();
    }

    private void share() {
        if (content == null) {
            return;
        }
        ShareHelper.share(this);
    }

    public static void start(Context context, int workId, int chapterId) {
        Intent intent = new Intent(context, ComicReadActivity.class);
        intent.putExtra("work_id", workId);
        intent.putExtra("chapter_id", chapterId);
        context.startActivity(intent);
    }

    /**
     * Returns true when the popup was shown directly, which makes showContent show only a preview.
     * It returns false when a silent purchase was tried, which shows all pages. The first priced
     * chapter always goes to the popup because priceChecked starts true. Later chapters try buying
     * directly when needBuy is false and AutoBuyHelper does not ask, and an error from that
     * request falls back to the popup.
     */
    private boolean tryBuyChapter(ComicContentEntity.PriceBean priceBean, String title, boolean needBuy) {
        // 先尝试直接购买，失败后再弹出购买窗口
        if (!priceChecked && !needBuy && !AutoBuyHelper.shouldAsk()) {
            Http.getInstance().buyChapter(workId, chapterId, ModelHelper.observer(presenter.getDisposables(), new NetRequestListenerImp<Result>() {
                @Override
                public void success(Result result) {
                }

                @Override
                public void error(String msg) {
                    super.error(msg);
                    new ChapterBuyFlow(ComicReadActivity.this, priceBean, needBuy, title);
                }
            }));
            return false;
        }
        // Cleared after the first popup so later chapters may take the direct-buy path.
        priceChecked = false;
        new ChapterBuyFlow(this, priceBean, needBuy, title);
        return true;
    }

    @Override
    public void showContent(ComicContentEntity content) {
        this.content = content;

        // This is compared before chapterId is overwritten. A different chapter, such as next or
        // previous, jumps to the first page, while a reload of the same chapter keeps the scroll
        // position.
        if (chapterId != this.content.getChapterId()) {
            mRecycler.scrollToPosition(0);
        }
        chapterId = this.content.getChapterId();

        // 保存阅读记录
        WorkEntity entityData = SQLHelper.getInstance().getWork(workId);
        SQLHelper.getInstance().saveReadRecord(
                entityData,
                workId,
                this.content.getWorkTitle(),
                this.content.getWorkThumb(),
                this.content.getTitle(),
                this.content.getChapterId()
        );

        mTvTitle.setText(this.content.getTitle());
        if (this.content.getCommentSum() != 0) {
            mTvCommentNum.setVisibility(View.VISIBLE);
            mTvCommentNum.setText(String.valueOf(this.content.getCommentSum()));
        } else {
            mTvCommentNum.setVisibility(View.GONE);
        }

        // An open popup with a chapter that now has no price is marked purchased and closed. A
        // chapter without a price shows every page and the bars. A priced chapter goes through
        // tryBuyChapter, with needBuy true when the content has no bought entity.
        if (buyPopup != null && buyPopup.isShowing() && content.getPriceBean() == null) {
            buyPopup.setPurchased(true);
            buyPopup.dismiss();
        } else if (content.getPriceBean() == null) {
            adapter.setNewData(this.content.getContents());
            setBarsVisible(true);
        } else {
            // 弹出购买窗口时只显示前4页
            if (tryBuyChapter(content.getPriceBean(), this.content.getTitle(), (content.getBoughtEntity() == null))) {
                // The preview is capped at four pages: 10 pages give subList(0, 4), and 3 pages
                // give subList(0, 3).
                adapter.setNewData(this.content.getContents().subList(0, this.content.getContents().size() <= 4 ? this.content.getContents().size() : 4));
            } else {
                adapter.setNewData(this.content.getContents());
            }
        }
    }

    // 显示或隐藏顶部、底部栏
    private void setBarsVisible(boolean isShowStatusBar) {
        // The ad view sits at its normal position while the bars are shown and moves down by
        // topBarOffset while they are hidden.
        if (isShowStatusBar) {
            StatusBarUtil.c(this);
            mLayoutTop.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
            adView.setTranslationY(0);
        } else {
            StatusBarUtil.d(this);
            mLayoutTop.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
            adView.setTranslationY(topBarOffset);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.getInstance().show(msg);
    }

    @OnClick({R.id.btnBack, R.id.btnComment, R.id.btnPre, R.id.btnNext, R.id.btnSetting, R.id.btnWritComment, R.id.btnShare, R.id.btnCloseAd, R.id.btnLookList, R.id.imgAd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLookList://查看目录
                // Opens the catalogue only when none is already open. With no break, this case
                // then falls into btnBack and finishes the reader as well.
                if (!BooActivityManager.getInstance().hasActivity(ComicThemeActivity.class.getSimpleName())) {
                    ComicThemeActivity.start(this, this.workId);
                }
            case R.id.btnBack://返回
                finish();
                break;
            case R.id.btnCloseAd:
                adView.setVisibility(View.GONE);
                break;
            case R.id.btnSetting://设置
                showSettingPopup();
                break;
            case R.id.imgAd://广告
                if (ad == null)
                    return;
                ad.handle(this);
                break;
        }

        // The first switch's cases also reach this point, except a tap on the ad image with no ad,
        // which returns early. While no chapter has loaded, the load is retried and the chapter
        // actions below are skipped.
        if (content == null) {
            presenter.loadChapter(workId, chapterId);
            return;
        }

        switch (view.getId()) {
            case R.id.btnComment://评论列表
                if (content == null) {
                    return;
                }

                CommentsActivity.start(this, workId, content.getChapterId());

                break;
            case R.id.btnNext://下一章
                if (content == null) {
                    return;
                }
                // Only a value of 1 allows moving on; any other value shows the boundary toast.
                if (content.getIsNext() != 1) {
                    ToastUtil.getInstance().show(R.string.already_end_page);
                    return;
                }
                WaitHelper.show(this);
                // The pages are cleared before loading, and showContent then scrolls to the top
                // because the chapter id changes.
                adapter.setNewData(new ArrayList<>());
                presenter.loadChapter(workId, content.getNextChapterId());
                break;
            case R.id.btnPre://上一章
                if (content == null) {
                    return;
                }
                if (content.getIsPrev() != 1) {
                    ToastUtil.getInstance().show(R.string.already_start_page);
                    return;
                }
                WaitHelper.show(this);
                adapter.setNewData(new ArrayList<>());
                presenter.loadChapter(workId, content.getPrevChapterId());
                break;
            case R.id.btnWritComment://写评论
                showCommentPopup();
                break;
            case R.id.btnShare://分享
                share();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These listeners are static and outlive this screen, so they are emptied here.
        ProgressInterceptor.listeners.clear();
        a_2.a().a();
    }

    @Override
    public void updateCommentCount() {
        // Made visible because a count of zero hid it in showContent.
        mTvCommentNum.setVisibility(View.VISIBLE);
        // Counts the comment into the loaded total. The number is not fetched again from the server.
        content.setCommentSum(content.getCommentSum() + 1);
        mTvCommentNum.setText(String.valueOf(content.getCommentSum()));
    }

    @Override
    public void onReportSuccess() {
        // ModelHelper has already shown the server's message.
    }

    @Override
    public void showAd(AdEntity ad) {
        // An ad with status 0 is ignored, so this.ad keeps its previous value, or null if there
        // was none.
        if (ad == null || ad.getStatus() == 0)
            return;
        this.ad = ad;
        adView.setVisibility(View.VISIBLE);
        PicLoad.load(this, ad.getImage(), mImgAd);
    }
}
