/*
 * Drives a comment's detail screen, where the replies to one comment are paged in from the model
 * using the comment id the view supplies. A first-page load refreshes the list and later pages
 * append to it, and both judge the end by comparing the returned page with the page count. Sending
 * a reply and rating a reply report back to the view only on success. start creates the
 * CompositeDisposable that all these requests join.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.CommentContract;
import com.user.quhua.model.CommentDetailModel;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CommentDetailPresenter extends BasePresenter<CommentContract.CommentView, CommentDetailModel> implements CommentContract.CommentPresenter {

    @Override
    public void loadFirstPage() {
        // Always asks for page 1, and the result replaces the list rather than appending to it.
        model.loadReplies(view.getCommentId(), 1, disposables, new DataCallback<Result<ResultListBean<List<CommentDetailEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<CommentDetailEntity>>> data) {
                ResultListBean<List<CommentDetailEntity>> rt = data.getData();
                // The list is at its end when page is at least pagecount, so page 1 of 1 shows no
                // load-more.
                view.refreshSuccess(rt.getList(), rt.getPage() >= rt.getPagecount());
            }

            @Override
            public void error(String msg) {
                view.refreshFail(msg);
            }
        });
    }

    @Override
    public void loadPage(int page) {
        model.loadReplies(view.getCommentId(), page, disposables, new DataCallback<Result<ResultListBean<List<CommentDetailEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<CommentDetailEntity>>> data) {
                ResultListBean<List<CommentDetailEntity>> rt = data.getData();
                // Passes on the server's page number rather than the requested one, so the view
                // tracks the page that actually arrived.
                view.loadMoreSuccess(rt.getList(), rt.getPage(), rt.getPage() >= rt.getPagecount());
            }

            @Override
            public void error(String msg) {
                view.loadMoreFail(msg);
            }
        });
    }

    @Override
    public void replyComment(int toUid, int commentId, String content, String childId) {
        // All four arguments go to the model unchanged.
        model.sendReply(toUid, commentId, content, childId, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                view.onReplySent();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void rateComment(final String id, final int position, final int like) {
        // Here the id is a String, and on success the view gets back the same id, position and
        // like value.
        model.rateComment(id, like, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                view.onCommentRated(id, position, like);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
