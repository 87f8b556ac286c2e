/*
 * Defines the contract for a circle comment list. The model pages comments by type and deletes one
 * by type and id, and the view supplies that type and hears about deletions.
 */
package com.user.quhua.contract;

import com.user.quhua.base.BaseContract.BaseModel;
import com.user.quhua.base.BaseContract.BaseView;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface CircleCommentContract {

    interface View extends BaseView<CircleMsgEntity.CommentBean> {
        int getType();
        void onCommentDeleted(int commentId, int position);
    }

    interface Model extends XContract.Model {
        void getComments(int type, int page, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> callback);
        void deleteComment(int type, int commentId, CompositeDisposable sub, DataCallback<Result> callback);
    }

    interface Presenter extends BaseModel {
        /**
         * Takes a list position that the model's deleteComment does not, matching the position
         * argument of the view's onCommentDeleted.
         */
        void deleteComment(int type, int commentId, int position);
    }
}
