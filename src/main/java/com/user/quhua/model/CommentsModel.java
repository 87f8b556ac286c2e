/*
 * Sends a chapter's comment requests: the list by work, chapter and type, a like and a new
 * comment. Each builds one call on the shared Http api with the saved token and passes it to
 * Http.request with a ModelHelper observer for the caller's CompositeDisposable and callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.CommentListContract;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * A chapter's comments on the server.
 */
public class CommentsModel implements CommentListContract.CommentListModel {

    @Override
    public void getComments(int workId, int chapterId, int type, CompositeDisposable compositeDisposable, DataCallback<Result<List<CommentEntity>>> callback) {
        // type is passed to getComments as given, so the caller picks which list comes back.
        Http.getInstance().request(Http.getInstance().api.getComments(SPUtil.getToken(), workId, chapterId, type),
                ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void praiseComment(int commentId, CompositeDisposable compositeDisposable, DataCallback<Result> callback) {
        // The like carries only the comment id and token, with no status value, unlike
        // ArticleDetailModel.rateComment.
        Http.getInstance().request(Http.getInstance().api.likeComicComment(SPUtil.getToken(), commentId),
                ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void sendComment(int workId, int chapterId, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback) {
        // Builds exactly the same request as ComicReadModel.sendComment.
        Http.getInstance().request(Http.getInstance().api.addChapterComment(SPUtil.getToken(), workId, chapterId, content),
                ModelHelper.observer(compositeDisposable, callback));
    }
}
