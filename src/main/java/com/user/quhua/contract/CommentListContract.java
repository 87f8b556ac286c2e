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
         * position is the row that was passed to deleteComment.
         */
        void onDeleteSuccess(int position);

        void showComments(List<CommentEntity> list);

    }

    interface CommentListModel extends XContract.Model {
        //获取评论列表
        void getComments(int id, int type, int page, CompositeDisposable compositeDisposable, DataCallback<Result<List<CommentEntity>>> callback);
        //删除评论
        void deleteComment(int commentId,CompositeDisposable compositeDisposable, DataCallback<Result> callback);
    }


    /**
     * Loading sends id, type and page unchanged to the model.
     */
    interface CommentListPresenter extends XContract.Presenter {


        /**
         * 获取评论列表
         * @param id
         * @param type
         * @param page
         */
        void loadComments(int id, int type,int page);

        /**
         * The model gets only commentId; position comes back through onDeleteSuccess.
         */
        void deleteComment(int commentId, int position);
    }
}
