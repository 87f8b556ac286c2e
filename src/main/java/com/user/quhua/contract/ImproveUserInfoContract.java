/*
 * Splits the profile step into view, model and presenter. The model calls report through a
 * DataCallback and take the CompositeDisposable that their request joins. The view either shows an
 * error message or moves on to the home screen. The avatar upload returns a String result, while
 * the nickname and sex update returns a UserEntity.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.io.File;

/**
 * Completing a new account's profile: the avatar upload (its callback carries a String result),
 * then the nickname and sex.
 */
public interface ImproveUserInfoContract {

    interface View extends XContract.View {
        void showError(String message);
        void navigateHome();
    }

    interface Model extends XContract.Model {
        void uploadAvatar(File file, CompositeDisposable sub, DataCallback<Result<String>> callback);
        void updateUserInfo(String nickname, int sex, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback);
    }

    interface Presenter extends XContract.Presenter {
        void submitAvatar(File file);
        void submitUserInfo(String nickname, int sex);
    }
}
