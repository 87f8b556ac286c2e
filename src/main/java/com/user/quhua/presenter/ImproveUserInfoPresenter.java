/*
 * Sends the profile form: the avatar upload, and the nickname and sex update. On success, each
 * call edits the user cached by SPUtil and saves it back. Only the profile update then moves on,
 * calling navigateHome. An avatar upload makes no view call on success and shows an error toast on
 * failure.
 */
package com.user.quhua.presenter;

import android.text.TextUtils;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.ImproveUserInfoContract;
import com.user.quhua.model.ImproveUserInfoModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class ImproveUserInfoPresenter extends BasePresenter<ImproveUserInfoContract.View, ImproveUserInfoModel>
    implements ImproveUserInfoContract.Presenter {

    @Override
    public void submitAvatar(File avatar) {
        model.uploadAvatar(avatar, disposables, new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // The reply's data string becomes the cached user's thumb. Without a cached user,
                // no field is set.
                UserEntity entity = SPUtil.getUser();
                if (null != entity) {
                    entity.setThumb(result.getData());
                }
                SPUtil.saveUser(entity);
            }

            @Override
            public void error(String message) {
                ToastUtil.getInstance().showError(message);
            }
        });
    }

    @Override
    public void submitUserInfo(final String nickname, final int sex) {
        model.updateUserInfo(nickname,
                sex,
                disposables,
                new DataCallback<Result<UserEntity>>() {
                    @Override
                    public void onSuccess(Result<UserEntity> result) {
                        UserEntity entity = SPUtil.getUser();
                        // An empty or null nickname leaves the stored nickname as it was, while
                        // sex is written whenever a cached user exists. For example, ("", 2) keeps
                        // the old name and sets sex to 2.
                        if (!TextUtils.isEmpty(nickname) && null != entity) {
                            entity.setNickname(nickname);
                        }
                        if (null != entity) {
                            entity.setSex(sex);
                        }
                        SPUtil.saveUser(entity);
                        // The view moves home only after the cache has been saved.
                        view.navigateHome();
                    }

                    @Override
                    public void error(String message) {
                        // Profile errors go to the view's showError, while avatar errors are shown
                        // with a toast instead.
                        view.showError(message);
                    }
                });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
