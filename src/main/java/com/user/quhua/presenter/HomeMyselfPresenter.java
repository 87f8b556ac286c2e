/*
 * Drives the user-centre screen: the daily sign-in, the signature edit and the profile summary.
 * The sign-in time is stored in shared preferences under the user's idnumber followed by
 * "sign_today". checkSignedToday compares that stamp's day with today's to choose between
 * setSignedIn(true) and showNotSignedIn. signIn and editSign both end in onRefresh, which reruns
 * that check and then reloads the self-centre data, or shows an empty entity when no token is
 * stored.
 */
package com.user.quhua.presenter;

import android.text.TextUtils;

import com.user.quhua.base.App;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.UserCenterContract;
import com.user.quhua.model.HomeMyselfModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.view_holder.CheckDetailViewHolder;

import io.reactivex.disposables.CompositeDisposable;

public class HomeMyselfPresenter extends BasePresenter<UserCenterContract.View, HomeMyselfModel> implements UserCenterContract.Presenter {

    @Override
    public void signIn() {
        model.sign(disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                CheckDetailViewHolder.Companion.reset();
                ToastUtil.getInstance().show(result.getMsg());
                // The stamp is written before onRefresh, whose checkSignedToday reads it back.
                SPUtil.put(App.getAppContext(), SPUtil.getUser().getIdnumber() + "sign_today", System.currentTimeMillis());
                // A reply with code 203 still arrives as success, but it sets the view to not
                // signed in. Any other code sets it to signed in.
                view.setSignedIn(result.getCode() != 203);
                onRefresh();
            }
        });
    }

    @Override
    public void editSign(String sign) {
        model.editSign(sign, disposables, new NetRequestListenerImp<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                onRefresh();
            }
        });
    }

    @Override
    public void loadSignInfo() {
        model.getSignInfo(disposables, new NetRequestListenerImp<Result<SignEntity>>() {
            @Override
            public void onSuccess(Result<SignEntity> result) {
                view.showSignInfo(result.getData());
            }
        });
    }

    @Override
    public void onRefresh() {
        checkSignedToday();
        // Without a stored token no request is made, and an empty SelfCenterEntity is shown
        // instead.
        if (TextUtils.isEmpty(SPUtil.getToken())) {
            view.showSelfCenter(new SelfCenterEntity());
            return;
        }
        model.getSelfCenter(disposables, new DataCallback<Result<SelfCenterEntity>>() {
            @Override
            public void onSuccess(Result<SelfCenterEntity> result) {
                view.showSelfCenter(result.getData());
            }

            // Failures are dropped, so this call leaves the view as it was.
            @Override
            public void error(String message) {}
        });
    }

    @Override
    public void checkSignedToday() {
        UserEntity entity = SPUtil.getUser();
        if (null == entity) {
            view.showNotSignedIn();
            return;
        }
        // The default 0L, like a null result, marks a user with no stored sign-in on this device.
        Object object = SPUtil.get(App.getAppContext(), entity.getIdnumber() + "sign_today", 0L);
        if (null == object || object.equals(0L)) {
            view.showNotSignedIn();
            return;
        }
        // The stored value is cast to long, so it must have been saved as a long, as signIn does
        // with currentTimeMillis.
        long time = (long) object;
        // Dividing milliseconds since the epoch by 86400000, the milliseconds in a day, gives a
        // UTC day number. For example, stamps 172800000 and 259199999 both give day 2 and count as
        // the same day, while 259200000 gives day 3.
        long lastSign = time / 86400000;
        long today = System.currentTimeMillis() / 86400000;
        if (lastSign == today) {
            view.setSignedIn(true);
        } else {
            view.showNotSignedIn();
        }
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
