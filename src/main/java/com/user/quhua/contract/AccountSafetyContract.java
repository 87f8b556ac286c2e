/*
 * Declares the view, model and presenter roles for the account-safety screen. The presenter asks
 * the model for safety info and for third-party bind or unbind, and the view receives the loaded
 * AccountSafeEntity. Each model call takes a CompositeDisposable and answers through a
 * DataCallback.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface AccountSafetyContract {

    interface View extends XContract.View {
        void showSafeInfo(AccountSafeEntity info);
    }

    interface Model extends XContract.Model {
        void getSafeInfo(CompositeDisposable sub, DataCallback<Result<AccountSafeEntity>> callback);
        void unbind(String type, CompositeDisposable sub, DataCallback<Result> callback);
        /**
         * The WeChat, QQ and Weibo ids to bind; null leaves that one as it is.
         */
        void bind(String weixinId, String qqId, String weiboId, CompositeDisposable sub, DataCallback<Result> callback);
    }

    interface Presenter extends XContract.Presenter {
        void unbindWechat();
        void bindWeibo(String weiboId);
        /**
         * Takes the QQ id before the WeChat id, the reverse of the model's bind, so keep the order
         * straight when passing the ids on.
         */
        void bind(String qqId, String weixinId, String weiboId);
        void loadSafeInfo();
        void unbind(String type);
        void unbindWeibo();
        void unbindQq();
        void bindQq(String qqId);
        void bindWechat(String weixinId);
    }
}
