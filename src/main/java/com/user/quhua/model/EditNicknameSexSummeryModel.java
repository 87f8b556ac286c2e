/*
 * Sends profile edits through two endpoints: updateProfile for nickname and sex, one at a time,
 * and editSignature for the summary. Each call takes the saved token and goes through Http.request
 * with a ModelHelper observer for the caller's CompositeDisposable and callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.UserInfoContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Changes one of nickname, sex (the other is left out of the request, so it stays) and summary,
 * which is the user's signature.
 */
public class EditNicknameSexSummeryModel implements UserInfoContract.UserInfoModel {

    @Override
    public void updateNickname(String nickname, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback) {
        Http.getInstance().request(Http.getInstance().api.updateProfile(SPUtil.getToken(), nickname, null), ModelHelper.observer(sub, callback));
    }

    @Override
    public void updateSummary(String summary, CompositeDisposable sub, DataCallback<Result<String>> callback) {
        // Uses the separate signature endpoint, whose result is Result<String> rather than the
        // updated user.
        Http.getInstance().request(Http.getInstance().api.editSignature(SPUtil.getToken(), summary), ModelHelper.observer(sub, callback));
    }

    @Override
    public void updateSex(int sex, CompositeDisposable sub, DataCallback<Result<UserEntity>> callback) {
        // sex is sent as text, e.g. 1 becomes "1"; the null nickname leaves it out.
        Http.getInstance().request(Http.getInstance().api.updateProfile(SPUtil.getToken(), null, String.valueOf(sex)), ModelHelper.observer(sub, callback));
    }
}
