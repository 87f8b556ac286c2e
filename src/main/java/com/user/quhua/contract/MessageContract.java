/*
 * Defines a message list contract. fetchMessages takes the same int type that the model's
 * getMessages needs, and the resulting MessageEntity list fits the view's showMessages.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface MessageContract {

    interface View extends XContract.View {
        void showMessages(List<MessageEntity> messages);
    }

    interface Model extends XContract.Model {
        void getMessages(int type, CompositeDisposable sub, DataCallback<Result<List<MessageEntity>>> callback);
    }

    interface Presenter extends XContract.Presenter {
        void fetchMessages(int type);
    }
}
