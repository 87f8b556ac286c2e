/*
 * Declares the circle post screen: a paged list of comments under one post, with rating, replying,
 * posting, reporting and paid-price lookups. The view extends BaseView for paging and the article
 * like view, and the presenter extends BaseModel. Each presenter action has a model counterpart
 * that takes a CompositeDisposable and a DataCallback. postComment takes no circle id, while the
 * model's postComment needs one, and getArticleId is the view's source of that id.
 */
package com.user.quhua.contract;

import com.user.quhua.base.BaseContract.BaseModel;
import com.user.quhua.base.BaseContract.BaseView;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.presenter.extract.ArticleGoodExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 圈子消息
 */
public interface CircleContract {
    /**
     * List items are comments of one circle, while showArticle shows the circle itself.
     */
    interface CircleView extends BaseView<CircleMsgEntity.CommentBean>, ArticleGoodExtractPresenter.View {
        /**
         * 显示消息详情
         * @param circleMsgEntity
         */
        void showArticle(CircleMsgEntity circleMsgEntity);

        /**
         * 显示价格
         * @param priceBean
         * @param position
         * @param type
         */
        void showPrice(ComicContentEntity.PriceBean priceBean, int position, int type);

        /***
         * 更新点赞数量，评论数量
         * @param position
         * @param type
         * @param result
         */
        void onCommentRated(int id, int position, int result);

        /**
         * 显示举报内容
         * @param list
         */
        void showReportContents(List<ReportContentEntity> list);

        /**
         * 获取帖子ID
         * @return
         */
        int getArticleId();
    }

    interface CircleModel extends XContract.Model {
        /**
         * status is the like state to set. The presenter's extra position argument does not reach
         * the model.
         */
        void rateComment(int commentId, int status, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        void replyComment(int toUid, int replyCommentId, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        void postComment(int circleId, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        void loadPrice(CompositeDisposable compositeDisposable, DataCallback<Result<ComicContentEntity.PriceBean>> callback);

        void reportComment(int circleId, int contentId, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        /**
         * Returns a CircleMsgEntity for the given page, and its CommentBean type is the view's
         * list item.
         */
        void loadArticleDetail(int circleId, int page, CompositeDisposable compositeDisposable, DataCallback<Result<CircleMsgEntity>> callback);

        void loadReportContents(CompositeDisposable compositeDisposable, DataCallback<Result<List<ReportContentEntity>>> callback);

    }

    interface CirclePresenter extends BaseModel {
        /**
         * position is not part of the model call; it is what onCommentRated uses to find the row
         * to update.
         */
        void rateComment(int commentId, int position, int status);

        void replyComment(int toUid, int replyCommentId, String content);

        void postComment(String content);

        /**
         * The circle id and the chosen report content id go to the model as given.
         */
        void reportComment(int circleId, int contentId);

        /**
         * position and type match showPrice's last two arguments, while the model's loadPrice
         * takes neither.
         */
        void loadPrice(int position, int type);

        /**
         * Fills showReportContents with the list from the model's loadReportContents.
         */
        void loadReportContent();


    }
}
