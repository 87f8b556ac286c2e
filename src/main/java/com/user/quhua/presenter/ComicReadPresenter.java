package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.AdContract;
import com.user.quhua.model.ComicReadModel;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter for the comic reader. It loads chapter content together with an ad.
 */
public class ComicReadPresenter extends BasePresenter<AdContract.AdView, ComicReadModel> implements AdContract.AdPresenter {

    @Override
    public void loadAd() {
        model.loadAd(compositeDisposable, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> data) {
                view.showAd(data.getData());
            }
        });
    }

    @Override
    public void onAdWatched(int id, int comicId, String title) {
        model.submitAdWatched(id, comicId, title, compositeDisposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                view.onAdWatchedSuccess();
            }
        });
    }

    @Override
    public void loadComic(final int comicId, final int chapterId) {
        // The ad request starts before the content request. Each reports to the view on its own,
        // and neither waits for the other.
        loadAd();
        model.loadComicContent(comicId, chapterId, compositeDisposable, new DataCallback<Result<ComicContentEntity>>() {
            @Override
            public void onSuccess(Result<ComicContentEntity> data) {
                // Content arriving after the view is gone is dropped.
                if (view == null) return;
                view.showComicContent(data.getData());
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
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Lets other code add its requests to the same container this presenter uses.
     */
    public CompositeDisposable getDisposable() {
        return compositeDisposable;
    }
}
