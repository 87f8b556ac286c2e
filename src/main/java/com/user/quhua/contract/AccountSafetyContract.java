package com.user.quhua.contract;

import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * Account safety contract: phone binding, password change and code verification.
 */
public interface AccountSafetyContract {

    interface View2 extends XContract.View {
        void showSafeInfo(AccountSafeEntity info);
    }

    interface Model extends XContract.Model {
        void getSafeInfo(CompositeDisposable sub, DataCallback<Result<AccountSafeEntity>> callback);
        /**
         * The callback carries no payload, only a raw Result.
         */
        void unbind(String type, CompositeDisposable sub, DataCallback<Result> callback);
        /**
         * The WeChat, QQ and Weibo ids to bind; null leaves that one as it is.
         */
        void bind(String weixinId, String qqId, String weiboId, CompositeDisposable sub, DataCallback<Result> callback);
    }

    interface Presenter extends XContract.Presenter {
        void onRefresh();
        void onBindPhone(String phoneNumber);
        void onChangePassword(String type, String token, String password);
        void onSubmit();
        void onVerifyCode(String code);
        void onCancel();
        void onConfirm();
        /**
         * Items are identified by a name string, both for selecting and for unbinding.
         */
        void onSelectItem(String name);
        void onUnbind(String name);
    }
}
