/*
 * Drives an article detail screen by asking the model for the post and its paged comment list,
 * using the article id the view supplies, and passing the results back to the view. loadFirstPage
 * both refreshes the comment list and shows the post itself, while loadPage only appends further
 * comments. Posting a comment or saving a reply calls loadFirstPage again, so the list starts over
 * from page 1. Every request is added to the shared disposables container, which start replaces
 * with a fresh CompositeDisposable after the base setup.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.CircleContract;
import com.user.quhua.model.ArticleDetailModel;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.presenter.extract.ArticleGoodExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ArticleDetailPresenter extends ArticleGoodExtractPresenter<CircleContract.CircleView, ArticleDetailModel> implements CircleContract.CirclePresenter {

    @Override
    public void loadFirstPage() {
        // Page 1 of the comments comes embedded in the article result, so this one call fills both
        // the post and the first comment page.
        model.loadArticleDetail(view.getArticleId(), 1, disposables, new DataCallback<Result<CircleMsgEntity>>() {
            @Override
            public void onSuccess(Result<CircleMsgEntity> data) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> rt = data.getData().getCommentList();
                // The list counts as finished once the returned page reaches the page count: page
                // 3 of 3 gives true, and page 2 of 3 gives false, so the view can ask for more.
                view.refreshSuccess(rt.getList(), rt.getPage() >= rt.getPagecount());
                view.showArticle(data.getData());
            }

            @Override
            public void error(String msg) {
                view.refreshFail(msg);
            }
        });
    }

    @Override
    public void loadPage(int page) {
        model.loadArticleDetail(view.getArticleId(), page, disposables, new DataCallback<Result<CircleMsgEntity>>() {
            @Override
            public void onSuccess(Result<CircleMsgEntity> data) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> rt = data.getData().getCommentList();
                // Unlike the first page, the post body is not shown again here; only the comments,
                // the page number the server reports and the end flag are passed on.
                view.loadMoreSuccess(rt.getList(), rt.getPage(), rt.getPage() >= rt.getPagecount());
            }

            @Override
            public void error(String msg) {
                view.loadMoreFail(msg);
            }
        });
    }

    @Override
    public void loadPrice(int position, int type) {
        // Only onSuccess is overridden here. The position and type arguments are echoed back
        // unchanged, so the view knows which item asked for the price.
        model.loadPrice(disposables, new NetRequestListenerImp<Result<ComicContentEntity.PriceBean>>() {
            @Override
            public void onSuccess(Result<ComicContentEntity.PriceBean> data) {
                view.showPrice(data.getData(), position, type);
            }
        });
    }

    @Override
    public void replyComment(int toUid, int replyCommentId, String content) {
        model.replyComment(toUid, replyCommentId, content, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                // The post and its comments are reloaded from page 1 once the reply is saved.
                loadFirstPage();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void rateComment(final int id, final int position, final int rate) {
        // On success the view gets back the same id, list position and rate, so it can update that
        // one comment without a reload.
        model.rateComment(id, rate, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                view.onCommentRated(id, position, rate);
            }
        });
    }

    @Override
    public void postComment(String content) {
        model.postComment(view.getArticleId(), content, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                // Reloads from page 1 so the new comment appears, just as a saved reply does.
                loadFirstPage();
            }
        });
    }

    @Override
    public void loadReportContent() {
        // Fetches the list of report reasons that the view offers before a report is sent.
        model.loadReportContents(disposables, new NetRequestListenerImp<Result<List<ReportContentEntity>>>() {
            @Override
            public void onSuccess(Result<List<ReportContentEntity>> data) {
                view.showReportContents(data.getData());
            }
        });
    }

    @Override
    public void reportComment(int circleId, int contentId) {
        model.reportComment(circleId, contentId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {

            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Runs after the base start, so requests issued from here on join a new
        // CompositeDisposable.
        disposables = new CompositeDisposable();
    }
}
