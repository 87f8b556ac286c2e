/*
 * Supplies the start-up calls: the version check and the popup ad, neither of which sends a token.
 * Each builds one request from the shared Http api and passes the caller's sub and callback to
 * ModelHelper.observer.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.SplashContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.VersionEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Start-up data: the version info and the popup ad shown on the main screen.
 */
public class MainModel implements SplashContract.Model {
    /** Ad slot of the main screen's popup ad. */
    private static final int POPUP_AD_TYPE = 1;

    @Override
    public void loadVersion(CompositeDisposable sub, DataCallback<Result<VersionEntity>> callback) {
        // The platform is fixed to "android", so only this platform's version info is requested.
        Http.getInstance().request(Http.getInstance().api.getVersion("android"), ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadAd(CompositeDisposable sub, DataCallback<Result<AdEntity>> callback) {
        Http.getInstance().request(Http.getInstance().api.getAdInfo(POPUP_AD_TYPE), ModelHelper.observer(sub, callback));
    }
}
