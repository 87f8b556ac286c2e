/*
 * Fetches the full list of circle topics in one request with no token and no page. The answer goes
 * through ModelHelper.observer to the callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.TopicContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.TopicEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The circle's topics.
 */
public class TopicModel implements TopicContract.TopicModel {

    @Override
    public void getTopics(CompositeDisposable sub, DataCallback<Result<List<TopicEntity>>> callback) {
        Http.getInstance().request(Http.getInstance().api.getTopics(), ModelHelper.observer(sub, callback));
    }
}
