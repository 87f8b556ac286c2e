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
    /**
     * getCommentId supplies the comment whose replies are loaded.
     */
    interface CommentView extends BaseView<CommentDetailEntity> {
        /**
         * 更新点赞信息
         * @param position
         * @param result 结果
         */
        void onPraised(String id, int position, int result);

        /**
         * 发表评论成功
         */
        void onSendSuccess();

        /**
         * 获取评论ID
         * @return
         */
        String getCommentId();
    }

    interface CommentModel extends XContract.Model {
        //评论
        void sendComment(int id,int comment_id, String type, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
        //获取评论
        void getComments(String commentId, int page, CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<CommentDetailEntity>>>> callback);

        /**
         * The comment id is a String, and comment_id is a separate int.
         */
        void deleteComment(String id,int comment_id, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
    }

    interface CommentPresenter extends BaseModel {
        //发表评论
        void sendComment(int id,int comment_id, String type, String content);
        //点赞
        void praise(String id , int position, int type);
    }
}
