package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.io.File;

/**
 * Avatar contract: the upload callback carries a String result, which the view receives through
 * showAvatarUrl.
 */
public interface AvatarContract2 {

    interface View2 extends XContract.View {
        void showAvatarUrl(String url);
        void navigateHome();
    }

    interface Model extends XContract.Model {
        void uploadAvatar(File file, CompositeDisposable sub, DataCallback<Result<String>> callback);
        void updateUserInfo(String nickname, int sex, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback);
    }

    interface Presenter extends XContract.Presenter {
        void submitAvatar(File file);
        /**
         * Login takes a platform name together with a numeric platform id.
         */
        void submitLogin(String platform, int platformId);
    }
}
