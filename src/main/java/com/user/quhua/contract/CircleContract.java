package com.user.quhua.contract;

import com.user.quhua.base.BaseContract.BaseModel;
import com.user.quhua.base.BaseContract.BaseView;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 圈子消息
 */
public interface CircleContract {
    /**
     * List items are comments of one circle, while showCircle shows the circle itself.
     */
    interface CircleView extends BaseView<CircleMsgEntity.CommentBean>, ListContract.ListModel.ListModelView {
        /**
         * 显示消息详情
         * @param circleMsgEntity
         */
        void showCircle(CircleMsgEntity circleMsgEntity);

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
        void updateCount(int position, int type, int result);

        /**
         * 显示举报内容
         * @param list
         */
        void showReportContents(List<ReportContentEntity> list);

        /**
         * 获取消息类型
         * @return
         */
        int getCircleType();
    }

    interface CircleModel extends XContract.Model {
        /**
         * status is passed through as given; its allowed values are not set here.
         */
        void praise(int circleId, int status, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        void comment(int circleId, int replyCommentId, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        void deleteComment(int circleId, int commentId, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        /**
         * Takes no circle id, so the price does not depend on the circle.
         */
        void getPrice(CompositeDisposable compositeDisposable, DataCallback<Result<ComicContentEntity.PriceBean>> callback);

        void report(int circleId, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        void getCircleDetail(int circleId, int page, CompositeDisposable compositeDisposable, DataCallback<Result<CircleMsgEntity>> callback);

        void getReportContents(CompositeDisposable compositeDisposable, DataCallback<Result<List<ReportContentEntity>>> callback);

    }

    /**
     * Extends BaseModel, not XContract.Presenter like most presenters here.
     */
    interface CirclePresenter extends BaseModel {
        void praise(int circleId, int status);

        void comment(int circleId, int replyCommentId, String content);

        /**
         * position is used only on the view side; the model's deleteComment has no such argument.
         */
        void deleteComment(int circleId, int commentId, int position);

        /**
         * Unlike the model's report, takes no circle id, so the presenter must supply one itself.
         */
        void report(String content);

        void loadCircleDetail(int circleId, int page);

        void getReportContents();


    }
}
