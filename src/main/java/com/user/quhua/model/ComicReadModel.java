/*
 * Sends the reader's requests: the chapter content, the ad for the reader's slot, a content report
 * and a new chapter comment. Each builds one call on the shared Http api and hands it to
 * Http.request with a ModelHelper observer bound to the caller's CompositeDisposable and callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.AdContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The reader's data: a chapter's content, the reader's ad, reporting and chapter comments.
 */
public class ComicReadModel implements AdContract.AdModel {
    /** The reader's ad slot. */
    private static final int AD_TYPE_READ = 8;

    @Override
    public void getAd(CompositeDisposable compositeDisposable, DataCallback<Result<AdEntity>> callback) {
        // Always asks for the reader's fixed slot; ComicThemeModel.loadAd takes the slot from its
        // caller instead.
        Http.getInstance().request(Http.getInstance().api.getAdInfo(AD_TYPE_READ), ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void getComicContent(int workId, int chapterId, CompositeDisposable compositeDisposable, DataCallback<Result<ComicContentEntity>> callback) {
        // Chapter content is requested by work and chapter id, without the token.
        Http.getInstance().request(Http.getInstance().api.getChapterDetail(workId, chapterId), ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void reportAd(int type, int typeId, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback) {
        // type and typeId go to the same reportContent request, with the token, that
        // ArticleDetailModel.reportComment uses.
        Http.getInstance().request(Http.getInstance().api.reportContent(SPUtil.getToken(), type, typeId), ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void sendComment(int workId, int chapterId, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback) {
        // Builds exactly the same request as CommentsModel.sendComment.
        Http.getInstance().request(Http.getInstance().api.addChapterComment(SPUtil.getToken(), workId, chapterId, content),
                ModelHelper.observer(compositeDisposable, callback));
    }
}
