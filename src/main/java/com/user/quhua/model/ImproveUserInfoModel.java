/*
 * Completes a new account's profile. The avatar upload is inherited from EditUserInfoModel, and
 * updateUserInfo sends nickname and sex in one call with the stored token.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.ImproveUserInfoContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A new account's avatar (uploaded as on the profile screen), nickname and sex.
 */
public class ImproveUserInfoModel extends EditUserInfoModel implements ImproveUserInfoContract.Model {

    @Override
    public void updateUserInfo(String nickname, int sex, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback) {
        // sex goes over in its string form, so 1 becomes "1"; the answer is a UserEntity.
        Http.getInstance().request(Http.getInstance().api.updateProfile(SPUtil.getToken(), nickname, String.valueOf(sex)), ModelHelper.observer(sub, callback));
    }
}
