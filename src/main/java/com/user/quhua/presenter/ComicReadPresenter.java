/*
 * Serves a comic reading screen: it loads a chapter's content and the ad shown with it, reports an
 * ad and sends a chapter comment. loadChapter starts the ad request first and then the content
 * request. Both are tracked by the same disposables container, which start recreates and
 * getDisposable exposes to callers. The content callbacks check that the view is still attached
 * before they touch it.
 */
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

public class ComicReadPresenter extends BasePresenter<AdContract.AdView, ComicReadModel> implements AdContract.AdPresenter {

    @Override
    public void loadAd() {
        model.getAd(disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> data) {
                view.showAd(data.getData());
            }
        });
    }

    @Override
    public void reportAd(int id, int reasonType, String content) {
        model.reportAd(id, reasonType, content, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                view.onReportSuccess();
            }
        });
    }

    @Override
    public void loadChapter(final int comicId, final int chapterId) {
        // The ad request is started with every chapter load but is not waited on, so the two
        // responses can arrive in either order.
        loadAd();
        model.getComicContent(comicId, chapterId, disposables, new DataCallback<Result<ComicContentEntity>>() {
            @Override
            public void onSuccess(Result<ComicContentEntity> data) {
                // The view may have been detached while the request ran; in that case the result
                // is dropped.
                if (view == null) return;
                view.showContent(data.getData());
            }

            @Override
            public void error(String msg) {
                if (view == null) return;
                view.showError(msg);
            }
        });
    }

    @Override
    public void sendComment(int workId, int chapterId, String content) {
        model.sendComment(workId, chapterId, content, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                // The view is only asked to update its comment count; the comment text is not sent
                // back.
                view.updateCommentCount();
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }

    /**
     * Hands out the same container that requests are added to, so outside code can add its own
     * work to it or dispose it along with this presenter's calls.
     */
    public CompositeDisposable getDisposable() {
        return disposables;
    }
}
