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
public class ManagerSafePresenter extends BasePresenter<AccountSafetyContract.View, ManagerSafeModel> implements AccountSafetyContract.Presenter {
    /**
     * These type strings are passed as-is to model.unbind by unbindWechat, unbindWeibo and unbindQq.
     */
    public static final String WECHAT_TYPE = "wechat";
    public static final String QQ_TYPE = "qq";
    public static final String WEIBO_TYPE = "weibo";

    @Override
    public void bind(String qqId, String weixinId, String weiboId) {
        // bind(qq, weixin, weibo) passes them to model.bind in the order (weixin, qq, weibo).
        // Failures leave the screen unchanged and are logged; only success reloads the safe info.
        model.bind(weixinId, qqId, weiboId, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                //重新加载界面
                loadSafeInfo();
            }

            @Override
            public void error(String errorMsg) {
                handleError(errorMsg);
            }
        });
    }

    @Override
    public void bindWeibo(String weiboId) {
        // Puts weiboId into the third slot, so model.bind gets (null, null, weiboId).
        bind(null, null, weiboId);
    }

    /**
     * 解绑第三方账号
     *
     * @param type
     */
    @Override
    public void unbind(String type) {
        // On success a toast is shown and the safe info is reloaded, so the view reflects the
        // removed binding.
        model.unbind(type, disposables, new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                ToastUtil.getInstance().show(R.string.unbind_success);
                //重新加载界面
                loadSafeInfo();
            }

            @Override
            public void error(String errorMsg) {
                handleError(errorMsg);
            }
        });
    }

    @Override
    public void bindWechat(String weixinId) {
        // Puts weixinId into the second slot, so model.bind gets (weixinId, null, null).
        bind(null, weixinId, null);
    }

    @Override
    public void bindQq(String qqId) {
        // Puts qqId into the first slot, so model.bind gets (null, qqId, null).
        bind(qqId, null, null);
    }

    /**
     * 解绑微信
     */
    @Override
    public void unbindWechat() {
        unbind(WECHAT_TYPE);
    }

    @Override
    public void start() {
        super.start();
        // disposables must exist before loadSafeInfo, because the safe-info request is added to it.
        disposables = new CompositeDisposable();
        loadSafeInfo();
    }

    /**
     * 加载用户的的安全信息
     */
    @Override
    public void loadSafeInfo() {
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
    public void unbindWeibo() {
        unbind(WEIBO_TYPE);
    }

    /**
     * 解绑qq
     */
    @Override
    public void unbindQq() {
        unbind(QQ_TYPE);
    }

    /**
     * The message was already shown by ModelHelper; it is logged here.
     */
    private void handleError(String errorMsg) {
        LogUtil.log(errorMsg);
    }
}
