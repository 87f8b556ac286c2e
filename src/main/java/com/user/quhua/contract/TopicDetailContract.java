package com.user.quhua.contract;

import com.user.quhua.base.BaseContract.BaseModel;
import com.user.quhua.base.BaseContract.BaseView;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 话题详情页
 */
public interface TopicDetailContract {

    /**
     * Joins a paged detail list with the roof view's follow and placement callbacks.
     */
    interface TopicDetailView extends BaseView<TopicDetailEntity>, RoofContract.RoofView {

    }

    interface TopicDetailModel2 extends XContract.Model {
        //获取topics信息
        void getTopicDetails(int id,CompositeDisposable compositeDisposable, DataCallback<Result<ResultListBean<List<TopicDetailEntity>>>> callback);

    }

    /**
     * Joins BaseModel with the roof presenter's follow calls.
     */
    interface TopicDetailPresenter extends BaseModel, RoofContract.RoofPresenter {

    }
}
