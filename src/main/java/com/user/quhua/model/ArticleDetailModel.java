/*
 * Turns each post-detail action into a single server request. Every method builds one call on the
 * shared Http api, most with the saved login token first, and passes it to Http.request along with
 * an observer from ModelHelper built from the caller's CompositeDisposable and callback. Nothing
 * is cached or combined here, so each call is a fresh request and the result reaches only that
 * callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.CircleContract;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * One post with a page of its comments; commenting, replying, liking a comment and reporting.
 */
public class ArticleDetailModel implements CircleContract.CircleModel {

    @Override
    public void rateComment(int commentId, int status, CompositeDisposable sub, DataCallback<Result> callback) {
        // status goes to likeComment unchanged, so the caller decides what each value means.
        Http.getInstance().request(Http.getInstance().api.likeComment(SPUtil.getToken(), commentId, status), ModelHelper.observer(sub, callback));
    }

    @Override
    public void replyComment(int toUid, int replyCommentId, String content, CompositeDisposable sub, DataCallback<Result> callback) {
        // The final null leaves out the child id that CommentDetailModel.sendReply fills in for
        // replies inside a thread.
        Http.getInstance().request(Http.getInstance().api.replyComment(SPUtil.getToken(), toUid, replyCommentId, content, null),
                ModelHelper.observer(sub, callback));
    }

    @Override
    public void postComment(int circleId, String content, CompositeDisposable sub, DataCallback<Result> callback) {
        // The comment is added to the post identified by circleId.
        Http.getInstance().request(Http.getInstance().api.addArticleComment(SPUtil.getToken(), circleId, content), ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadPrice(CompositeDisposable sub, DataCallback<Result<ComicContentEntity.PriceBean>> callback) {
        // The price request carries only the token and no post id.
        Http.getInstance().request(Http.getInstance().api.getBuyInfo(SPUtil.getToken()), ModelHelper.observer(sub, callback));
    }

    @Override
    public void reportComment(int circleId, int contentId, CompositeDisposable sub, DataCallback<Result> callback) {
        // Uses the same reportContent request as ComicReadModel.reportAd, here with circleId and
        // contentId.
        Http.getInstance().request(Http.getInstance().api.reportContent(SPUtil.getToken(), circleId, contentId), ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadArticleDetail(int circleId, int page, CompositeDisposable sub, DataCallback<Result<CircleMsgEntity>> callback) {
        // page chooses which page of comments comes back with the post.
        Http.getInstance().request(Http.getInstance().api.getArticleDetails(SPUtil.getToken(), circleId, page), ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadReportContents(CompositeDisposable sub, DataCallback<Result<List<ReportContentEntity>>> callback) {
        // The only request in this model sent without the token.
        Http.getInstance().request(Http.getInstance().api.getReportContents(), ModelHelper.observer(sub, callback));
    }
}
