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
     * onUploaded gets the string returned by the upload.
     */
    interface AvatarView extends XContract.View {

        void onUploaded(String data);

        /**
         * 保存信息成功
         */
        void onSaved(UserEntity userEntity);
    }

    interface AvatarModel extends XContract.Model {
        //上传头像
        void uploadAvatar(File file,int type, CompositeDisposable compositeDisposable, DataCallback<Result<String>> callback);
        //上传图片
        void uploadFile(File file, CompositeDisposable compositeDisposable, DataCallback<Result<String>> callback);
        //保存头像
        void saveAvatar( String avatarUrl,CompositeDisposable compositeDisposable, DataCallback<Result> callback);
    }

    /**
     * save() takes no URL, so the uploaded address must be kept from the upload result.
     */
    interface AvatarPresenter extends XContract.Presenter {
        //上传头像
        void uploadAvatar(File file);
        //上传图片文件
        void uploadFile(File file);
        //保存信息
        void save();
    }
}
