/*
 * Declares avatar and image upload. The model uploads a File and returns a Result<String>, and
 * saveImageUrl stores a URL. The view then shows the resulting user or an error.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.io.File;

/**
 * 上传图片相关
 */
public interface AvatarContract {

    /**
     * showUser gets the user with the uploaded avatar.
     */
    interface AvatarView extends XContract.View {

        void showError(String msg);

        /**
         * 保存信息成功
         */
        void showUser(UserEntity userEntity);
    }

    /**
     * uploadFile takes an extra int type that uploadAvatar does not. Both hand back a String
     * result, which saveImageUrl takes as its imageUrl.
     */
    interface AvatarModel extends XContract.Model {
        //上传头像
        void uploadAvatar(File file, CompositeDisposable compositeDisposable, DataCallback<Result<String>> callback);
        //上传图片
        void uploadFile(File file,int type, CompositeDisposable compositeDisposable, DataCallback<Result<String>> callback);
        //保存头像
        void saveImageUrl( String imageUrl,CompositeDisposable compositeDisposable, DataCallback<Result> callback);
    }

    /**
     * uploadImage has no type argument, so the type for the model's uploadFile must come from the
     * presenter.
     */
    interface AvatarPresenter extends XContract.Presenter {
        //上传头像
        void uploadAvatar(File file);
        //上传图片文件
        void uploadImage(File file);
        //保存信息
        void loadUserInfo();
    }
}
