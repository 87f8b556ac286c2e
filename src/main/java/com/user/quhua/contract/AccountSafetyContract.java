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
        void loadSafeInfo(CompositeDisposable sub, DataCallback<Result<AccountSafeEntity>> callback);
        /**
         * The callback carries no payload, only a raw Result.
         */
        void sendCode(String account, CompositeDisposable sub, DataCallback<Result> callback);
        /**
         * type, token and password are all plain strings, in the same order as
         * Presenter.onChangePassword.
         */
        void changePassword(String type, String token, String password, CompositeDisposable sub, DataCallback<Result> callback);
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
