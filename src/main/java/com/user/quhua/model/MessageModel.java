/*
 * Fetches the signed-in user's messages of one type in a single request. The token is read from
 * SPUtil, and the result goes through ModelHelper.observer to the callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.MessageContract;
import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The signed-in user's messages of one type.
 */
public class MessageModel implements MessageContract.Model {

    @Override
    public void getMessages(int type, CompositeDisposable sub, DataCallback<Result<List<MessageEntity>>> callback) {
        // There is no paging: type is the only filter sent along with the token.
        Http.getInstance().request(Http.getInstance().api.getMessages(SPUtil.getToken(), type), ModelHelper.observer(sub, callback));
    }
}
