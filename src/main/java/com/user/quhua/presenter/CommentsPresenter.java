/*
 * Sends the comment screen's requests through the model and passes each successful result to the
 * view; failures fall to the listener's empty error and are not passed on.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.CommentListContract;
import com.user.quhua.model.CommentsModel;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * A chapter's comments: the list, praising one, and posting a new one.
 */
public class CommentsPresenter extends BasePresenter<CommentListContract.CommentListView, CommentsModel> implements CommentListContract.CommentListPresenter {

    @Override
    public void start() {
        super.start();
        // Replaces the disposables after the base start; every request below hands this container
        // to the model, so start has to run first.
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadComments(int workId, int chapterId, int type) {
        model.getComments(workId, chapterId, type, disposables, new NetRequestListenerImp<Result<List<CommentEntity>>>() {
            @Override
            public void onSuccess(Result<List<CommentEntity>> data) {
                view.showComments(data.getData());
            }
        });
    }

    @Override
    public void praiseComment(int commentId, final int position) {
        model.praiseComment(commentId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                // Nothing is stored here: the row position given by the caller comes back
                // unchanged, so the view marks that row.
                view.markPraised(position);
            }
        });
    }

    @Override
    public void sendComment(int workId, int chapterId, String content) {
        model.sendComment(workId, chapterId, content, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                // The view is only told that the send worked; this presenter does not reload the
                // list itself.
                view.onCommentSent();
            }
        });
    }
}
