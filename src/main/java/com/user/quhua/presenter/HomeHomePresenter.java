/*
 * Fills the home screen. start creates a fresh CompositeDisposable and then fires the banner, ad
 * and home-item requests in that order, and each passes its result to the matching view method.
 * Home items and banners both call showEmpty after success and after failure, so the view checks
 * its empty state whichever way either reply ends. Ad failures make no view call.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.HomeContract;
import com.user.quhua.model.HomeHomeModel;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BannerEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class HomeHomePresenter extends BasePresenter<HomeContract.View, HomeHomeModel> implements HomeContract.Presenter {

    @Override
    public void fetchHomeItems() {
        model.loadHomeItems(disposables, new NetRequestListenerImp<Result<List<HomeMultipleItem>>>() {
            @Override
            public void onSuccess(Result<List<HomeMultipleItem>> result) {
                view.showHomeItems(result.getData());
                view.showEmpty();
            }

            // super.error keeps the base listener's handling of the message, and showEmpty runs
            // after it.
            @Override
            public void error(String message) {
                super.error(message);
                view.showEmpty();
            }
        });
    }

    /**
     * Two ad slots are requested independently. Slot 7 goes to showAd and slot 10 to showPopupAd,
     * so a failure in one does not stop the other.
     */
    @Override
    public void fetchAd() {
        model.loadAd(7, disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> result) {
                view.showAd(result.getData());
            }
        });
        model.loadAd(10, disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> result) {
                view.showPopupAd(result.getData());
            }
        });
    }

    @Override
    public void fetchBanners() {
        model.loadBanners(disposables, new NetRequestListenerImp<Result<List<BannerEntity>>>() {
            @Override
            public void onSuccess(Result<List<BannerEntity>> result) {
                view.showBanners(result.getData());
                view.showEmpty();
            }

            @Override
            public void error(String message) {
                super.error(message);
                view.showEmpty();
            }
        });
    }

    @Override
    public void start() {
        // The new disposables must be in place before the three fetch calls below, because each
        // one hands it to the model.
        super.start();
        disposables = new CompositeDisposable();
        fetchBanners();
        fetchAd();
        fetchHomeItems();
    }
}
