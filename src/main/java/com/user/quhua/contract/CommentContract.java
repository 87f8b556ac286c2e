/*
 * Declares the reply page for one comment. The view supplies the comment id and shows a paged list
 * of CommentDetailEntity replies, while the presenter posts replies and rates them. Each presenter
 * action maps to a model call that adds a CompositeDisposable and a DataCallback. Results come
 * back through onReplySent and onCommentRated.
 */
package com.user.quhua.contract;

import com.user.quhua.base.BaseContract.BaseModel;
import com.user.quhua.base.BaseContract.BaseView;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 评论页
 */
public interface CommentContract {
    interface CommentView extends BaseView<CommentDetailEntity> {
        /**
         * 更新点赞信息
         * @param position
         * @param result 结果
         */
        void onCommentRated(String id, int position, int result);

        /**
         * 发表评论成功
         */
        void onReplySent();

        /**
         * 获取评论ID
         * @return
         */
        String getCommentId();
    }

    /**
     * sendReply takes comment_id as an int, while loadReplies uses the String id that getCommentId
     * returns.
     */
    interface CommentModel extends XContract.Model {
        //评论
        void sendReply(int toUid,int comment_id, String content, String childId, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
        //获取评论
        void loadReplies(String commentId, int page, CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<CommentDetailEntity>>>> callback);

        /**
         * The reply id is a String; type is the like state to set.
         */
        void rateComment(String id,int type, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
    }

    /**
     * replyComment takes its four values in the model's order. rateComment's position is not in
     * the model call and is kept for onCommentRated.
     */
    interface CommentPresenter extends BaseModel {
        //发表评论
        void replyComment(int toUid,int comment_id, String content, String childId);
        //点赞
        void rateComment(String id , int position, int type);
    }
}
