/*
 * Defines the home screen contract. The presenter fetches banners, home items and ads from the
 * model, each answered through a DataCallback, and the view shows them or an empty state.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BannerEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface HomeContract {

    interface View extends XContract.View {
        void showBanners(List<BannerEntity> banners);

        void showHomeItems(List<HomeMultipleItem> items);

        void showAd(AdEntity ad);

        /**
         * Gets the same AdEntity type as showAd, so the entity alone does not mark an ad as a
         * popup.
         */
        void showPopupAd(AdEntity ad);

        void showEmpty();
    }

    interface Model extends XContract.Model {
        void loadBanners(CompositeDisposable sub, DataCallback<Result<List<BannerEntity>>> callback);

        void loadHomeItems(CompositeDisposable sub, DataCallback<Result<List<HomeMultipleItem>>> callback);

        /**
         * Takes an ad position that the presenter's fetchAd does not, so the presenter picks the
         * position itself.
         */
        void loadAd(int position, CompositeDisposable sub, DataCallback<Result<AdEntity>> callback);
    }

    interface Presenter extends XContract.Presenter {
        void fetchBanners();

        void fetchHomeItems();

        void fetchAd();
    }
}
