/*
 * Defines the splash screen contract. The model loads version data and an ad, each through a
 * DataCallback, while the presenter checks version or update against an Activity and loads a popup
 * ad.
 */
package com.user.quhua.contract;

import android.app.Activity;
import android.content.Context;

import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.VersionEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface SplashContract {

    interface View extends XContract.View {
        /**
         * Gives presenter code a Context, separate from the Activity that its version checks take
         * as an argument.
         */
        Context getContext();
    }

    interface Model extends XContract.Model {
        void loadVersion(CompositeDisposable sub, DataCallback<Result<VersionEntity>> callback);
        void loadAd(CompositeDisposable sub, DataCallback<Result<AdEntity>> callback);
    }

    interface Presenter extends XContract.Presenter {
        void checkVersion(Activity activity);
        void checkUpdate(Activity activity);
        void loadPopupAd();
    }
}
