/*
 * Loads the user's comments page by page for the view's type and passes them to the view's refresh
 * or load-more callbacks. Both loaders drop comments with article id 0 when the type is the
 * article type. The end flag is set once the reported page reaches the page count. A delete
 * reports back to the view only after the server succeeds.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.CircleCommentContract;
import com.user.quhua.fragment.CommentFragment;
import com.user.quhua.model.MyCommentModel;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Iterator;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentPresenter extends BasePresenter<CircleCommentContract.View, MyCommentModel> implements CircleCommentContract.Presenter {
    /**
     * 类型为12时移除文章id为0的评论
     *
     * @param commentBeans
     */
    private void filterDeletedComments(List<CircleMsgEntity.CommentBean> commentBeans) {
        // Removal goes through the iterator, which lets the list change during the walk without a
        // ConcurrentModificationException.
        Iterator<CircleMsgEntity.CommentBean> ite = commentBeans.iterator();
        while (ite.hasNext()) {
            CircleMsgEntity.CommentBean commentBean = ite.next();
            // The type test is the same for every item, so for any other type the list passes
            // through unchanged.
            if (commentBean.getArticleId() == 0 && view.getType() == CommentFragment.TYPE_ARTICLE) {
                ite.remove();
            }
        }
    }

    @Override
    public void loadFirstPage() {
        // The first page is always page 1, and the view's type picks which comments the model
        // fetches.
        model.getComments(view.getType(), 1, disposables, new DataCallback<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<CircleMsgEntity.CommentBean>>> data) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> bean = data.getData();
                // The filter runs before refreshSuccess, so removed items never reach the view.
                filterDeletedComments(bean.getList());
                // End flag example: page 1 of 3 gives false, while page 1 of 1 gives true. A page
                // count of 0 also gives true.
                view.refreshSuccess(bean.getList(), bean.getPage() >= bean.getPagecount());
            }

            @Override
            public void error(String errorMsg) {
                view.refreshFail(errorMsg);
            }
        });
    }

    @Override
    public void loadPage(int page) {
        // Same filter and end test as loadFirstPage. Page 4 of 4 reports the end and stops further
        // loading.
        model.getComments(view.getType(), page, disposables, new DataCallback<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<CircleMsgEntity.CommentBean>>> data) {
                ResultListBean<List<CircleMsgEntity.CommentBean>> bean = data.getData();
                filterDeletedComments(bean.getList());
                // The page number the server reports is passed to the view, not the page that was
                // requested.
                view.loadMoreSuccess(bean.getList(), bean.getPage(), bean.getPage() >= bean.getPagecount());
            }

            @Override
            public void error(String errorMsg) {
                view.loadMoreFail(errorMsg);
            }
        });
    }

    @Override
    public void deleteComment(int type, final int commentId, final int position) {
        // Only success is overridden, so a failure goes to NetRequestListenerImp's own handling
        // and the view is not told.
        model.deleteComment(type, commentId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                // commentId and position are the values captured when deleteComment was called,
                // not re-read after the request returns.
                view.onCommentDeleted(commentId, position);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
