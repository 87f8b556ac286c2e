package com.user.quhua.presenter;

import com.user.quhua.R;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.AccountSafetyContract;
import com.user.quhua.model.ManagerSafeModel;
import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.util.LogUtil;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 账户安全的presenter
 */
public class ManagerSafePresenter extends BasePresenter<AccountSafetyContract.View2, ManagerSafeModel> implements AccountSafetyContract.Presenter {
    /**
     * These type strings are passed as-is to model.unbind by onRefresh, onCancel and onConfirm.
     */
    public static final String WECHAT_TYPE = "wechat";
    public static final String QQ_TYPE = "qq";
    public static final String WEIBO_TYPE = "weibo";

    @Override
    public void onChangePassword(String oldPassword, String newPassword, String confirmPassword) {
        // onChangePassword(old, new, confirm) passes them to model.bind in the order (new, old,
        // confirm). Failures leave the screen unchanged and are logged; only success reloads the
        // safe info.
        model.bind(newPassword, oldPassword, confirmPassword, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                //重新加载界面
                onSubmit();
            }

            @Override
            public void error(String errorMsg) {
                handleError(errorMsg);
            }
        });
    }

    @Override
    public void onBindPhone(String newPhone) {
        // Puts newPhone into the third slot, so model.bind gets (null, null, newPhone).
        onChangePassword(null, null, newPhone);
    }

    /**
     * 解绑第三方账号
     *
     * @param type
     */
    @Override
    public void onVerifyCode(String type) {
        // On success a toast is shown and the safe info is reloaded, so the view reflects the
        // removed binding.
        model.unbind(type, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                ToastUtil.getInstance().show(R.string.unbind_success);
                //重新加载界面
                onSubmit();
            }

            @Override
            public void error(String errorMsg) {
                handleError(errorMsg);
            }
        });
    }

    @Override
    public void onUnbind(String type) {
        // Puts type into the second slot, so model.bind gets (type, null, null).
        onChangePassword(null, type, null);
    }

    @Override
    public void onSelectItem(String id) {
        // Puts id into the first slot, so model.bind gets (null, id, null).
        onChangePassword(id, null, null);
    }

    /**
     * 解绑微信
     */
    @Override
    public void onRefresh() {
        onVerifyCode(WECHAT_TYPE);
    }

    @Override
    public void start() {
        super.start();
        // disposables must exist before onSubmit, because the safe-info request is added to it.
        disposables = new CompositeDisposable();
        onSubmit();
    }

    /**
     * 加载用户的的安全信息
     */
    @Override
    public void onSubmit() {
        model.getSafeInfo(disposables, new DataCallback<Result<AccountSafeEntity>>() {
            @Override
            public void onSuccess(Result<AccountSafeEntity> data) {
                view.showSafeInfo(data.getData());
            }

            @Override
            public void error(String errorMsg) {
                handleError(errorMsg);
            }
        });
    }

    /**
     * 解绑微博
     */
    @Override
    public void onCancel() {
        onVerifyCode(WEIBO_TYPE);
    }

    /**
     * 解绑qq
     */
    @Override
    public void onConfirm() {
        onVerifyCode(QQ_TYPE);
    }

    /**
     * The message was already shown by ModelHelper; it is logged here.
     */
    private void handleError(String errorMsg) {
        LogUtil.log(errorMsg);
    }
}
