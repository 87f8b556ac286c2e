/*
 * Fetches the home tab's data: banners, the home item list and ads. None of these calls send a
 * token. Each builds one request from the shared Http api and hands the caller's sub and callback
 * to ModelHelper.observer.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.HomeContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BannerEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Home tab data: banners, the home item lists and the ads by slot.
 */
public class HomeHomeModel implements HomeContract.Model {

    @Override
    public void loadBanners(CompositeDisposable sub, DataCallback<Result<List<BannerEntity>>> callback) {
        Http.getInstance().request(Http.getInstance().api.getBanners(), ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadHomeItems(CompositeDisposable sub, DataCallback<Result<List<HomeMultipleItem>>> callback) {
        // The items come back as HomeMultipleItem entries from the recommendations call.
        Http.getInstance().request(Http.getInstance().api.getHomeRecommendations(), ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadAd(int position, CompositeDisposable sub, DataCallback<Result<AdEntity>> callback) {
        // position is sent as the ad type, the same parameter MainModel and HomeCircleListModel
        // use to pick their slots.
        Http.getInstance().request(Http.getInstance().api.getAdInfo(position), ModelHelper.observer(sub, callback));
    }
}
