/*
 * Fetches one page of messages from the model and hands the list to the view. A failed request
 * shows its error text as a toast and leaves the view as it was. start only creates the disposable
 * container, and each request joins that container, so start must run before fetchMessages.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.MessageContract;
import com.user.quhua.model.MessageModel;
import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 消息的presenter
 */

public class MessagePresenter extends BasePresenter<MessageContract.View, MessageModel> implements MessageContract.Presenter {

    @Override
    public void fetchMessages(int page) {
        model.getMessages(page, disposables, new DataCallback<Result<List<MessageEntity>>>() {
            @Override
            public void onSuccess(Result<List<MessageEntity>> data) {
                view.showMessages(data.getData());
            }

            @Override
            public void error(String errorMsg) {
                ToastUtil.getInstance().show(errorMsg);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Creates the container that fetchMessages adds its request to, so this must happen before
        // any fetch.
        disposables = new CompositeDisposable();
    }
}
