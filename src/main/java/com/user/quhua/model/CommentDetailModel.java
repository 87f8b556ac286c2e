/*
 * Sends the requests of one comment's thread: a page of replies, a new reply and a like on a
 * reply. Each builds one call on the shared Http api with the saved token and passes it to
 * Http.request with a ModelHelper observer for the caller's CompositeDisposable and callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.CommentContract;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The replies under one circle comment: by page, reply, like a reply.
 */
public class CommentDetailModel implements CommentContract.CommentModel {

    @Override
    public void sendReply(int toUid, int comment_id, String content, String childId, CompositeDisposable sub, DataCallback<Result> callback) {
        // childId is the last argument of replyComment, the one ArticleDetailModel.replyComment
        // leaves null.
        Http.getInstance().request(Http.getInstance().api.replyComment(SPUtil.getToken(), toUid, comment_id, content, childId),
                ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadReplies(String commentId, int page, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<CommentDetailEntity>>>> callback) {
        // commentId is a String here, unlike the int ids elsewhere, and getMoreReplies takes it
        // before the token.
        Http.getInstance().request(Http.getInstance().api.getMoreReplies(commentId, SPUtil.getToken(), page), ModelHelper.observer(sub, callback));
    }

    @Override
    public void rateComment(String id, int type, CompositeDisposable sub, DataCallback<Result> callback) {
        // id and type go to likeCommentReply unchanged, the id still as a String.
        Http.getInstance().request(Http.getInstance().api.likeCommentReply(SPUtil.getToken(), id, type), ModelHelper.observer(sub, callback));
    }
}
