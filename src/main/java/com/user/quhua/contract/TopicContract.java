/*
 * Declares the topic columns screen: loadTopics maps to the model's getTopics, which takes a
 * CompositeDisposable and a DataCallback, and showTopics displays the resulting TopicEntity list.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.TopicEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 话题
 */
public interface TopicContract {
    interface TopicView extends XContract.View {
        void showTopics(List<TopicEntity> list);

    }

    interface TopicModel extends XContract.Model {
        //获取话题栏目
        void getTopics(CompositeDisposable compositeDisposable, DataCallback<Result<List<TopicEntity>>> callback);

    }

    interface TopicPresenter extends XContract.Presenter {
        void loadTopics();

    }

}
