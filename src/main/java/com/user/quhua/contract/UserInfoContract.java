/*
 * Declares profile editing for nickname, summary and sex. The view says which field is being
 * edited through getEditType and has showLoading and hideLoading for the submit. Success ends in
 * onUpdateSuccess and failure in showError.
 */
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
    interface UserInfoView extends XContract.View {

        /**
         * 对应操作成功
         */
        void onUpdateSuccess();

        /**
         * 显示错误
         */
        void showError(String msg);

        /**
         * 显示正在提交数据
         */
        void showLoading();

        /**
         * 获取编辑类型
         *
         * @return
         */
        int getEditType();

        /**
         * 隐藏加载框
         */
        void hideLoading();
    }

    /**
     * updateNickname and updateSex return the updated UserEntity, while updateSummary returns only
     * a String.
     */
    interface UserInfoModel extends XContract.Model {

        //更新个人信息
        void updateNickname(String nickname, CompositeDisposable mCompositeDisposable, DataCallback<Result<UserEntity>> callback);
        //更新简介
        void updateSummary(String summary, CompositeDisposable compositeDisposable, DataCallback<Result<String>> callback);

        //更新性别
        void updateSex(int sex, CompositeDisposable mCompositeDisposable, DataCallback<Result<UserEntity>> callback);

    }

    interface UserInfoPresenter extends XContract.Presenter {
        /**
         * Only the nickname is sent as the value of updateNickname.
         */
        void updateNickname(String nickname);

        //更新简介
        void updateSummary(String summary);
        //更新性别

        void updateSex(int sex);
    }
}
