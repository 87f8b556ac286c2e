package com.user.quhua.contract;

import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 评论列表
 */
public interface CommentListContract {
    interface CommentListView extends XContract.View {
        /**
         * Interface fields are implicitly public static final and shared by every implementer.
         */
        int PAGE_FIRST_UNUSED = 1;
        int PAGE_SECOND_UNUSED = 2;

        /**
         * position is the row that was passed to praiseComment.
         */
        void markPraised(int position);

        void showComments(List<CommentEntity> list);

        //评论发表成功
        void onCommentSent();

    }

    interface CommentListModel extends XContract.Model {
        //获取评论列表
        void getComments(int workId, int chapterId, int type, CompositeDisposable compositeDisposable, DataCallback<Result<List<CommentEntity>>> callback);
        //点赞评论
        void praiseComment(int commentId,CompositeDisposable compositeDisposable, DataCallback<Result> callback);
        //发表评论
        void sendComment(int workId, int chapterId, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
    }


    /**
     * Loading sends workId, chapterId and type unchanged to the model.
     */
    interface CommentListPresenter extends XContract.Presenter {


        /**
         * 获取评论列表
         * @param workId
         * @param chapterId
         * @param type
         */
        void loadComments(int workId, int chapterId,int type);

        /**
         * The model gets only commentId; position comes back through markPraised.
         */
        void praiseComment(int commentId, int position);

        //发表评论
        void sendComment(int workId, int chapterId, String content);
    }
}
