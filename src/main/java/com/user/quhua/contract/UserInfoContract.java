package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * 用户信息
 */
public interface UserInfoContract {
    /**
     * showLoading and hideLoading should come in pairs around a submit.
     */
    interface UserInfoView extends XContract.View {

        /**
         * 对应操作成功的数据
         *
         * @param text
         */
        void onUpdateSuccess(String text);

        /**
         * 显示选择框
         *
         * @param type
         * @param position
         */
        void showSelectedItem(int type, int position);

        /**
         * 显示正在提交数据
         */
        void showLoading();

        /**
         * 获取用户类型
         *
         * @return
         */
        int getUserType();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * 上传成功
         */
        void onAvatarUploaded();

        /**更新用户信息
         *
         */
        void onUserInfoLoaded();
    }

    /**
     * The upload answers with a String result, while profile calls answer with a UserEntity.
     */
    interface UserInfoModel extends XContract.Model {

        //更新个人信息
        void updateUserInfo(String value, CompositeDisposable mCompositeDisposable, DataCallback<Result<UserEntity>> callback);
        //上传头像
        void uploadImage(String fileName, CompositeDisposable compositeDisposable, DataCallback<Result<String>> callback);

        //获取个人信息
        void getUserInfo(int value, CompositeDisposable mCompositeDisposable, DataCallback<Result<UserEntity>> callback);

    }

    interface UserInfoPresenter extends XContract.Presenter {
        /**
         * Only the nickname is sent as the value of updateUserInfo.
         */
        void updateNickname(String nickname);

        //上传头像
        void uploadAvatar(String fileName);
        //获取用户信息

        void loadUserInfo(int userId);
    }
}
