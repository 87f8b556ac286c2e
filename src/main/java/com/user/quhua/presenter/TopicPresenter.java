/*
 * Fetches the topic list as soon as start runs and shows it in the view. Only success is handled,
 * so a failed request goes to NetRequestListenerImp's default handling and the view stays as it
 * was.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.TopicContract;
import com.user.quhua.model.TopicModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.TopicEntity;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class TopicPresenter extends BasePresenter<TopicContract.TopicView,TopicModel> implements TopicContract.TopicPresenter {
    @Override
    public void loadTopics() {
        model.getTopics(disposables, new NetRequestListenerImp<Result<List<TopicEntity>>>() {
            @Override
            public void onSuccess(Result<List<TopicEntity>> data) {
                view.showTopics(data.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // Called after the container exists, because the request is added to disposables.
        loadTopics();
    }
}
