/*
 * Lists and deletes the signed-in user's comments, choosing between the post and comic endpoints
 * by type. Each call sends the token from SPUtil and returns through ModelHelper.observer to the
 * callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.CircleCommentContract;
import com.user.quhua.fragment.CommentFragment;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * My comments on posts (CommentFragment.TYPE_ARTICLE) or on comic chapters (TYPE_COMIC), by page;
 * deleteComment takes one of them away.
 */
public class MyCommentModel implements CircleCommentContract.Model {

    @Override
    public void getComments(int type, int page, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> callback) {
        // Only TYPE_ARTICLE picks the post endpoint; any other type value, not just TYPE_COMIC,
        // falls to the comic one.
        Http.getInstance().request(type == CommentFragment.TYPE_ARTICLE
                ? Http.getInstance().api.getCircleMyComments(SPUtil.getToken(), page)
                : Http.getInstance().api.getMyComments(SPUtil.getToken(), page), ModelHelper.observer(sub, callback));
    }

    @Override
    public void deleteComment(int type, int commentId, CompositeDisposable sub, DataCallback<Result> callback) {
        // The type passed here must match the one the comment was listed with, or the id goes to
        // the other endpoint.
        Http.getInstance().request(type == CommentFragment.TYPE_ARTICLE
                ? Http.getInstance().api.deleteComment(SPUtil.getToken(), commentId)
                : Http.getInstance().api.deleteComicComment(SPUtil.getToken(), commentId), ModelHelper.observer(sub, callback));
    }
}
