/*
 * Reads the signed-in user's wallet and creates pay orders. Both calls carry the token from SPUtil
 * and return through ModelHelper.observer to the callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.WalletContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The wallet with its top-up items, and pay orders for one item.
 */
public class WalletModel implements WalletContract.WalletModel {

    @Override
    public void getPayUrl(int type, int payType, int amount, CompositeDisposable compositeDisposable, DataCallback<Result<String>> callback) {
        // The api takes amount before payType, the reverse of this method's parameters, so the
        // order of the arguments here matters.
        Http.getInstance().request(Http.getInstance().api.createPayment(SPUtil.getToken(), type, amount, payType), ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void getWallet(CompositeDisposable compositeDisposable, DataCallback<Result<WalletEntity>> callback) {
        // Only the token is sent.
        Http.getInstance().request(Http.getInstance().api.getWallet(SPUtil.getToken()), ModelHelper.observer(compositeDisposable, callback));
    }
}
