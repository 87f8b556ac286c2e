/*
 * Saves the user's nickname, sex or summary through the model and mirrors the change locally.
 * Nickname and sex share one callback created in start, so start must run before either update.
 * The new value is kept in the value field for that callback to read. The callback asks the view
 * for its edit type to choose which field to set, then writes the cached user back with SPUtil.
 * Summary updates use their own callback and store the text in the App instance instead.
 */
package com.user.quhua.presenter;

import com.user.quhua.activity.EditNicknameSexSummeryActivity;
import com.user.quhua.base.App;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.UserInfoContract;
import com.user.quhua.model.EditNicknameSexSummeryModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

public class EditNicknameSexSummeryPresenter extends BasePresenter<UserInfoContract.UserInfoView, EditNicknameSexSummeryModel> implements UserInfoContract.UserInfoPresenter {

    /**
     * Holds the latest nickname or sex as text, which the shared callback reads back. A second
     * update sent before the first answers overwrites it.
     */
    private String value;
    /**
     * Shared by updateNickname and updateSex; it is null until start runs.
     */
    private DataCallback<Result<UserEntity>> userInfoCallback;

    @Override
    public void updateNickname(String nickname) {
        this.value = nickname;
        model.updateNickname(nickname, disposables, userInfoCallback);
    }

    @Override
    public void updateSummary(String summary) {
        // The summary update leaves the cached user unchanged; the app keeps the new summary.
        model.updateSummary(summary, disposables, new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> data) {
                App.getInstance().setSign(summary);
                view.onUpdateSuccess();
            }

            @Override
            public void error(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void updateSex(int sex) {
        // Sex is stored as a decimal string so the shared value field can hold it, and the
        // callback parses it back: 2 becomes "2" and then 2 again.
        this.value = String.valueOf(sex);
        model.updateSex(sex, disposables, userInfoCallback);
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        userInfoCallback = new DataCallback<Result<UserEntity>>() {
            @Override
            public void onSuccess(Result<UserEntity> data) {
                UserEntity userEntity = SPUtil.getUser();
                if (userEntity != null) {
                    // The view's edit type, not the method that was called, chooses the field.
                    // With any other type the cached user is saved unchanged.
                    switch (view.getEditType()) {
                        case EditNicknameSexSummeryActivity.TYPE_NICKNAME:
                            userEntity.setNickname(value);
                            break;
                        case EditNicknameSexSummeryActivity.TYPE_SEX:
                            userEntity.setSex(Integer.parseInt(value));
                            break;
                    }
                }
                SPUtil.saveUser(userEntity);
                view.onUpdateSuccess();
            }

            @Override
            public void error(String msg) {
                view.showError(msg);
            }
        };
    }
}
