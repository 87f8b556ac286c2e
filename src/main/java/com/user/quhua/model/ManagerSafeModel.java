/*
 * Manages which phone and third-party accounts are bound to the signed-in account. Each call sends
 * the token read from SPUtil at call time and builds one request from the shared Http api. Its
 * answer goes through ModelHelper.observer to the caller's callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.AccountSafetyContract;
import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The signed-in account's bound phone and third-party accounts: binding and unbinding.
 */
public class ManagerSafeModel implements AccountSafetyContract.Model {

    @Override
    public void getSafeInfo(CompositeDisposable sub, DataCallback<Result<AccountSafeEntity>> callback) {
        Http.getInstance().request(Http.getInstance().api.getAccountSafe(SPUtil.getToken()), ModelHelper.observer(sub, callback));
    }

    @Override
    public void unbind(String type, CompositeDisposable sub, DataCallback<Result> callback) {
        // type names the binding to drop and is passed through unchanged.
        Http.getInstance().request(Http.getInstance().api.unbindAccount(SPUtil.getToken(), type), ModelHelper.observer(sub, callback));
    }

    @Override
    public void bind(String weixinId, String qqId, String weiboId, CompositeDisposable sub, DataCallback<Result> callback) {
        // All three ids go in one call, in the order weixin, qq, weibo, after the token.
        Http.getInstance().request(Http.getInstance().api.bindThirdParty(SPUtil.getToken(), weixinId, qqId, weiboId), ModelHelper.observer(sub, callback));
    }
}
