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

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 圈子详情
 */
public interface CircleDetailContract {
    /**
     * Also serves SearchView, which is why it exposes getKeyword next to page, type and user id.
     */
    interface CircleDetailView extends BaseView<CircleMsgEntity>, ListContract.ListModel.ListModelView {

        /**
         * 获取分页页码
         *
         * @return
         */
        int getPageNumber();

        /**
         * 获取类型
         *
         * @return
         */
        int getType();

        /**
         * 关注成功
         */
        void onFollowSuccess(int position, int status);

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
         * 更新数据
         *
         * @param position
         * @param type
         */
        void updateItem(int position, int type);

        /**
         * 获取用户ID
         *
         * @return
         */
        long getUserId();

        /**
         * 做分享处理
         * @param title
         * @param image
         * @param circleId
         * @param id
         * @param url
         */
        void showShare(String title,String image,int circleId,int id,String url);
    }

    interface CircleDetailModel extends XContract.Model {
        //获取话题详情
        void getTopicDetail(int topicId, int type, int tag_id, CompositeDisposable compositeDisposable, DataCallback<Result<TopicDetailEntity>> callback);

        /**
         * With an int argument this overload is never chosen, because the int form matches
         * exactly.
         */
        void getTopicDetail(long userId, int topic_id, int tag_id, CompositeDisposable compositeDisposable, DataCallback<Result<TopicDetailEntity>> callback);
        //获取圈子的列表
        void getCircleList(int type, int page, CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback);

        /**
         * 用户的圈子列表
         *
         * @param uid
         * @param id
         * @param compositeDisposable
         * @param callback
         */
        void getFollowCircles(int uid, int id, CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback);

        /**
         * 搜索关键字
         *
         * @param key
         * @param page
         * @param compositeDisposable
         * @param callback
         */
        void searchCircles(String key, int page, CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>> callback);

        /**
         * 获取价格
         *
         * @param compositeDisposable
         * @param callback
         */
        void getPrice(CompositeDisposable compositeDisposable, DataCallback<Result<ComicContentEntity.PriceBean>> callback);

        //获取广告
        void getAd(int type, CompositeDisposable compositeDisposable, DataCallback<Result<AdEntity>> callback);
        //关注
        void follow(int userId, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
        //取消关注
        void unfollow(int userId, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
    }

    interface CircleDetailPresenter extends BaseModel {
        /**
         * type and tag_id filter the list; the page comes from the view's getPageNumber.
         */
        void loadCircles(int type, int tag_id);

        void loadAd();

        /**
         * position is kept for onFollowSuccess; the model gets only userId.
         */
        void follow(int userId, int position);

        void unfollow(int userId, int position);
    }

}
