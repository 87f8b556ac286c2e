/*
 * Defines the user center contract. The presenter refreshes profile data, checks and performs the
 * sign-in, and edits the sign text through the model, then updates the view.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface UserCenterContract {

    interface View extends XContract.View {
        void showSelfCenter(SelfCenterEntity info);
        void showSignInfo(SignEntity signEntity);
        /**
         * Takes a flag, while showNotSignedIn covers the not-signed state with no argument.
         */
        void setSignedIn(boolean signedIn);
        void showPraiseCount();
        void showNotSignedIn();
    }

    interface Model extends XContract.Model {
        void getSelfCenter(CompositeDisposable sub, DataCallback<Result<SelfCenterEntity>> callback);
        void getSignInfo(CompositeDisposable sub, DataCallback<Result<SignEntity>> callback);
        /**
         * Returns a bare Result with no payload, unlike editSign, which returns a String.
         */
        void sign(CompositeDisposable sub, DataCallback<Result> callback);

        void editSign(String sign, CompositeDisposable sub, DataCallback<Result<String>> callback);
    }

    interface Presenter extends XContract.Presenter {
        void onRefresh();
        void checkSignedToday();
        void loadSignInfo();
        void signIn();
        void editSign(String sign);
    }
}
