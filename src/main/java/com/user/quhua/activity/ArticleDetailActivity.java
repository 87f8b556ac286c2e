/*
 * Shows one post in a header above its paged comment list and handles likes, unlocking, deleting,
 * reporting, commenting and replying through the presenter. The presenter pulls the post id from
 * getArticleId and answers through the view callbacks at the bottom. Those callbacks share the
 * page, isEnd and loading fields with the scroll listener, so only one page request is in flight
 * at a time. Likes on the post are flipped locally. A purchase, a comment rating or an unlock from
 * the price popup reloads everything through onRefresh.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.annimon.stream.Stream;
import com.github.ielse.imagewatcher.a_2;
import com.lanlazo.InputDialog;
import com.user.quhua.R;
import com.user.quhua.adapter.ArticleCommentAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.CircleContract;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.popupwindow.PayXCoinPopupWindow;
import com.user.quhua.popupwindow.ReplyPopupWindow;
import com.user.quhua.presenter.ArticleDetailPresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.widget.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情: the post with its comments by page; like, unlock or delete (one's own) the post, report
 * it, comment on it, reply to a comment (tap it) and open a comment's replies.
 */
public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter>
        implements CircleContract.CircleView, SwipeRefreshLayout.OnRefreshListener, MessagePicturesLayout.Callback {
    /**
     * Holds the comments, with the post header added as the adapter's header view; click listeners
     * receive adapter positions.
     */
    ArticleCommentAdapter adapter;
    private SwipeRefreshLayout refresh;
    private View header;
    /**
     * Added over the whole content in onInitCircle; thumbnail taps in the header are forwarded to
     * it.
     */
    private a_2 imageWatcher;
    /**
     * Null until showArticle runs; the like button and the price popup read it.
     */
    private CircleMsgEntity article;
    /**
     * page is the last comment page shown; the scroll listener asks for page + 1.
     */
    private int articleId, page;
    /**
     * loading blocks a second request while one is pending; isEnd stops paging once the presenter
     * reports the last page; mine decides whether the delete button shows.
     */
    private boolean mine, isEnd, loading;

    /**
     * Opens the post as someone else's, so the delete button stays hidden.
     */
    public static void start(Context context, int articleId) {
        start(context, articleId, false);
    }

    public static void start(Context context, int articleId, boolean mine) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("article_id", articleId).putExtra("mine", mine));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void onIntentHandle(Intent intent) {
        // A missing extra leaves the id at 0.
        articleId = intent.getIntExtra("article_id", 0);
        mine = intent.getBooleanExtra("mine", false);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        refresh = findViewById(R.id.refresh);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleCommentAdapter(ArticleCommentAdapter.TYPE_DETAIL);
        // The recycler is passed only for layout params; attachToRoot is false because the adapter
        // attaches the header itself.
        header = getLayoutInflater().inflate(R.layout.header_article_detail, recycler, false);
        adapter.addHeaderView(header);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list can't scroll further down. loading
                // is set before the request so later scroll events don't ask again. For example,
                // with page 2 shown, one request for page 3 goes out.
                if (!isEnd && !loading && !view.canScrollVertically(1)) {
                    loading = true;
                    presenter.loadPage(page + 1);
                }
            }
        });
        findViewById(R.id.btnDelete).setVisibility(mine ? View.VISIBLE : View.GONE);
        imageWatcher = new a_2(this);
        addContentView(imageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        refresh.setOnRefreshListener(this);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnReport).setOnClickListener(v -> presenter.loadReportContent());
        // Asks for confirmation first. The wait dialog shows until the presenter answers, and
        // onDeleteSuccess closes the screen.
        findViewById(R.id.btnDelete).setOnClickListener(v -> new InputDialog(this).setMessage(getString(R.string.circle_delete_post))
                .setConfirmListener(dialog -> {
                    WaitHelper.show(this);
                    presenter.deleteArticle(articleId, 0);
                    dialog.dismiss();
                }).show());
        findViewById(R.id.btnSend).setOnClickListener(v -> {
            EditText etComment = findViewById(R.id.etComment);
            // Empty input only shows a hint. Otherwise the text is sent and the box is cleared at
            // once, without waiting for the result.
            if (TextUtils.isEmpty(etComment.getText())) {
                ToastUtil.getInstance().showHint(getString(R.string.circle_input_empty));
                return;
            }
            presenter.postComment(etComment.getText().toString());
            etComment.setText("");
        });
        // Sends the current like status; onLikeSuccess flips it locally when the request succeeds.
        header.findViewById(R.id.goodNum).setOnClickListener(v -> presenter.likeArticle(article.getLikeStatus(), articleId, 0));
        header.findViewById(R.id.needBuy).setOnClickListener(v -> presenter.buyArticle(articleId, 0));
        // Tapping a comment row opens the reply popup, and the listener is told which position to
        // reply to.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ReplyPopupWindow popup = new ReplyPopupWindow(this);
            popup.setReplyListener(new ArticleReplyDialogListener(this, position));
            popup.showPopup();
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            CircleMsgEntity.CommentBean comment = adapter.getItem(position);
            if (view.getId() == R.id.goodNum) {
                // Asks for the opposite of the comment's current status: 1 becomes 0, any other
                // value becomes 1. Every other child view opens the comment's replies.
                presenter.rateComment(comment.getCommetId(), position, comment.getLikeStatus() == 1 ? 0 : 1);
            } else {
                CommentDetailActivity.start(this, String.valueOf(comment.getCommetId()));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first load as soon as the screen is created, with the spinner showing.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        // Blocks scroll paging until the first page returns; refreshSuccess then resets page to 1.
        loading = true;
        presenter.loadFirstPage();
    }

    @Override
    public int getArticleId() {
        return articleId;
    }

    private void setText(int id, CharSequence text) {
        ((TextView) header.findViewById(id)).setText(text);
    }

    @Override
    public void showArticle(CircleMsgEntity circleMsgEntity) {
        article = circleMsgEntity;
        setText(R.id.tvNickname, article.getNickname());
        setText(R.id.tvTime, article.getTime());
        setText(R.id.tvContent, article.getText());
        setText(R.id.msgNum, String.valueOf(article.getCommentNum()));
        setText(R.id.needBuy, getString(R.string.circle_unlock, article.getPrice()));
        // The unlock button shows only when the post status is 1; its text carries the price.
        header.findViewById(R.id.needBuy).setVisibility(article.getStatus() == 1 ? View.VISIBLE : View.GONE);
        showLike();
        PicLoad.loadHead(this, article.getUserface(), header.findViewById(R.id.imgHead));
        List<Uri> thumbs = new ArrayList<>();
        List<Uri> urls = new ArrayList<>();
        // thumbs and urls are filled in step, so index i in each list refers to the same picture.
        for (CircleMsgEntity.ImgBean img : article.getImg()) {
            thumbs.add(Uri.parse(img.getThumb()));
            urls.add(Uri.parse(img.getImg()));
        }
        MessagePicturesLayout pictures = header.findViewById(R.id.pictures);
        pictures.setCallback(this);
        pictures.set(thumbs, urls, 0);
    }

    private void showLike() {
        setText(R.id.goodNum, String.valueOf(article.getLikenum()));
        header.findViewById(R.id.goodNum).setSelected(article.getLikeStatus() == 1);
    }

    @Override
    public void onLikeSuccess(int likeStatus, int articleId, int position) {
        // likeStatus is the status sent with the request, so both fields move the other way. For
        // example, status 1 with 10 likes becomes status 0 with 9 likes.
        article.setLikeStatus(likeStatus == 1 ? 0 : 1);
        article.setLikenum(article.getLikenum() + (likeStatus == 1 ? -1 : 1));
        showLike();
    }

    @Override
    public void onBuySuccess(int articleId, int position) {
        // Reloads the post and first page so the unlocked content appears.
        onRefresh();
    }

    @Override
    public void onDeleteSuccess(int articleId, int position) {
        finish();
    }

    /**
     * The popup offers the post for its price, or the wallet when the coins do not cover it.
     */
    @Override
    public void showPrice(ComicContentEntity.PriceBean priceBean, int position, int type) {
        PayXCoinPopupWindow popup = new PayXCoinPopupWindow(this);
        // The second bindPrice argument is true for a guest. A finished purchase reloads the page
        // through the listener below.
        popup.setChapterIds(articleId, position).bindPrice(priceBean, !App.isLogin()).setTitle(article.getText()).setBuyAll(true);
        popup.setPurchaseListener((id, index) -> onRefresh());
        popup.showPopup();
    }

    @Override
    public void onCommentRated(int id, int position, int result) {
        // The result is not read; the whole list is reloaded to show the new rating.
        onRefresh();
    }

    @Override
    public void showReportContents(List<ReportContentEntity> list) {
        new AlertDialog.Builder(this).setTitle(R.string.circle_report)
                .setItems(Stream.of(list).map(ReportContentEntity::getContent).toArray(String[]::new),
                        (dialog, which) -> presenter.reportComment(articleId, list.get(which).getId()))
                .show();
    }

    @Override
    public void refreshSuccess(List<CircleMsgEntity.CommentBean> list, boolean isEnd) {
        // Resets paging to the first page. refreshFail(null) is reused only to clear loading and
        // stop the spinner, and then the list is replaced.
        page = 1;
        this.isEnd = isEnd;
        refreshFail(null);
        adapter.setNewData(list);
    }

    @Override
    public void refreshFail(String msg) {
        loading = false;
        refresh.setRefreshing(false);
    }

    @Override
    public void loadMoreSuccess(List<CircleMsgEntity.CommentBean> list, int page, boolean isEnd) {
        // The page number comes from the presenter; new comments are appended after the ones
        // shown.
        this.page = page;
        this.isEnd = isEnd;
        loading = false;
        adapter.addData(list);
    }

    @Override
    public void loadMoreFail(String msg) {
        // page is left unchanged, so the next time the bottom is reached the same page is
        // requested again.
        loading = false;
    }

    @Override
    public void onThumbnailClick(ImageView imageView, SparseArray<ImageView> imageViews, List<Uri> urls, int position) {
        imageWatcher.a(imageView, imageViews, urls);
    }
}
