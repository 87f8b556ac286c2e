/*
 * Handles the profile screen's avatar and image uploads and shows the locally cached user. An
 * avatar upload returns a string that is written into the cached user's thumb and saved, and then
 * the view is shown that user. An image upload is chained: the file is uploaded, and the returned
 * string is then passed to saveImageUrl. loadUserInfo reads only the cache and makes no request.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.AvatarContract;
import com.user.quhua.model.EditUserInfoModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class EditUserInfoPresenter extends BasePresenter<AvatarContract.AvatarView, EditUserInfoModel> implements AvatarContract.AvatarPresenter {

    @Override
    public void uploadAvatar(File avatarFile) {
        model.uploadAvatar(avatarFile, disposables, new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> data) {
                // The cached user is changed in place rather than reloaded from the server. With
                // no cached user nothing is saved, and the view is given null.
                UserEntity userEntity = SPUtil.getUser();
                if (userEntity != null) {
                    userEntity.setThumb(data.getData());
                    SPUtil.saveUser(userEntity);
                }
                view.showUser(userEntity);
            }

            @Override
            public void error(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void uploadImage(final File imageFile) {
        // There are two steps. The returned string is sent to saveImageUrl only after the upload
        // succeeds; the view is told only of a failure.
        model.uploadFile(imageFile, 2, disposables, new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> data) {
                // The second request joins the same disposables container, so it is tracked like
                // the first.
                model.saveImageUrl(data.getData(), disposables, new DataCallback<Result>() {
                    @Override
                    public void onSuccess(Result data) {

                    }

                    @Override
                    public void error(String msg) {
                        view.showError(msg);
                    }
                });
            }

            @Override
            public void error(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void loadUserInfo() {
        // Makes no network call: the view gets whatever SPUtil currently holds, which may be null.
        view.showUser(SPUtil.getUser());
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
