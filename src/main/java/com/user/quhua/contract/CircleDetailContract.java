package com.user.quhua.contract;

import com.user.quhua.base.BaseContract.BaseModel;
import com.user.quhua.base.BaseContract.BaseView;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.presenter.extract.ArticleGoodExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 圈子详情
 */
public interface CircleDetailContract {
    /**
     * Also serves SearchView, which is why it exposes getKeyword next to topic, type and user id.
     */
    interface CircleDetailView extends BaseView<CircleMsgEntity>, ArticleGoodExtractPresenter.View {

        /**
         * 获取话题ID
         *
         * @return
         */
        int getTopicId();

        /**
         * 获取类型
         *
         * @return
         */
        int getType();

        /**
         * 显示广告
         *
         * @param adBean
         */
        void showAd(AdEntity adBean);

        /**
         * 显示价格，去购买
         *
         * @param priceBean
         * @param position
         * @param type
         */
        void showPrice(ComicContentEntity.PriceBean priceBean, int position, int type);

        /**
         * 获取搜索关键字
         *
         * @return
         */
        String getKeyword();

        /**
         * 获取用户ID
         *
         * @return
         */
        long getTargetUserId();

        /**
         * 显示话题信息
         * @param title
         * @param image
         * @param topicNum
         * @param followStatus
         * @param desc
         */
        void showTopicInfo(String title,String image,int topicNum,int followStatus,String desc);
    }

    interface CircleDetailModel extends XContract.Model {
        //获取话题详情
        void getTopicDetail(int page, int topicId, int type, CompositeDisposable compositeDisposable, DataCallback<Result<TopicDetailEntity>> callback);

        //用户的话题帖子
        void getUserTopicList(long userId, int page, int type, CompositeDisposable compositeDisposable, DataCallback<Result<TopicDetailEntity>> callback);
        //获取圈子的列表
        void getCircleList(int page, int type, CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback);

        /**
         * 用户的圈子列表
         *
         * @param page
         * @param type
         * @param compositeDisposable
         * @param callback
         */
        void getMyCircleList(int page, int type, CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback);

        /**
         * 搜索关键字
         *
         * @param key
         * @param page
         * @param compositeDisposable
         * @param callback
         */
        void getCircleListByKey(String key, int page, CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback);

        /**
         * 获取价格
         *
         * @param compositeDisposable
         * @param callback
         */
        void getPrice(CompositeDisposable compositeDisposable, DataCallback<Result<ComicContentEntity.PriceBean>> callback);

        //获取广告
        void getAd(int type, CompositeDisposable compositeDisposable, DataCallback<Result<AdEntity>> callback);
        //点赞
        void like(int id, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
        //取消点赞
        void cancelLike(int id, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
    }

    interface CircleDetailPresenter extends BaseModel {
        /**
         * Loads the price of a paid post for the view's showPrice.
         */
        void loadPrice(int id, int position);

        void loadAd();

        /**
         * position is kept for onLikeSuccess; the model gets only the id.
         */
        void like(int id, int position);

        void cancelLike(int id, int position);
    }

}
