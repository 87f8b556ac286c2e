/*
 * Backs a comic detail screen by loading the comic's theme data, its chapter list, its bought
 * state and an ad, each through the model and straight into the matching view method. Theme and
 * chapter failures go to view.showError, while the ad and bought loads override only onSuccess.
 * start runs the inherited setup and then requests the ad at once. Unlike the other presenters
 * here, it creates no CompositeDisposable of its own.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.ComicDetailContract;
import com.user.quhua.model.ComicThemeModel;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.presenter.extract.FollowExtractPresenter;

import java.util.List;

public class ComicThemePresenter extends FollowExtractPresenter<ComicDetailContract.ComicDetailView, ComicThemeModel> implements ComicDetailContract.ComicDetailPresenter {

    @Override
    public void loadAd() {
        // The model is asked for the ad with the fixed value 9.
        model.loadAd(9, disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> data) {
                view.showAd(data.getData());
            }
        });
    }

    @Override
    public void loadChapters(int comicId) {
        model.loadChapters(comicId, disposables, new DataCallback<Result<List<ComicChapterEntity>>>() {
            @Override
            public void onSuccess(Result<List<ComicChapterEntity>> data) {
                view.showChapters(data.getData());
            }

            @Override
            public void error(String msg) {
                view.showError(msg);

            }
        });
    }

    @Override
    public void loadBought(int id) {
        // The id is passed to the model unchanged, and the result goes to showBought.
        model.loadBought(id, disposables, new NetRequestListenerImp<Result<BoughtEntity>>() {
            @Override
            public void onSuccess(Result<BoughtEntity> data) {
                view.showBought(data.getData());
            }

        });
    }

    @Override
    public void loadTheme(int comicId) {
        model.loadTheme(comicId, disposables, new DataCallback<Result<ComicThemeEntity>>() {
            @Override
            public void onSuccess(Result<ComicThemeEntity> data) {
                view.showTheme(data.getData());
            }

            @Override
            public void error(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // The ad is requested as soon as the presenter starts, before any chapter or theme load.
        loadAd();
    }
}
