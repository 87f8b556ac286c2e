/*
 * Sends the requests of a work's detail screen: an ad slot, the user's bought chapters, the work's
 * theme and its chapter list. Follow actions are inherited from WorkFollowModel, and every result
 * goes through Http.request and a ModelHelper observer to the caller's callback.
 */
package com.user.quhua.model;

import com.user.quhua.contract.ComicDetailContract;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * A work's detail: its ad, bought chapters, theme and chapter list.
 */
public class ComicThemeModel extends WorkFollowModel implements ComicDetailContract.ComicDetailModel {

    @Override
    public void loadAd(int type, CompositeDisposable sub, DataCallback<Result<AdEntity>> callback) {
        // The ad slot comes from the caller.
        Http.getInstance().request(Http.getInstance().api.getAdInfo(type), ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadBought(int cid, CompositeDisposable sub, DataCallback<Result<BoughtEntity>> callback) {
        // Only this request carries the token, as bought chapters differ per user.
        Http.getInstance().request(Http.getInstance().api.getBoughtIds(SPUtil.getToken(), cid), ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadTheme(int cid, CompositeDisposable sub, DataCallback<Result<ComicThemeEntity>> callback) {
        // Theme info is requested by cid alone, without the token.
        Http.getInstance().request(Http.getInstance().api.getComicInfo(cid), ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadChapters(int cid, CompositeDisposable sub, DataCallback<Result<List<ComicChapterEntity>>> callback) {
        // The chapter list is requested by cid alone, without the token.
        Http.getInstance().request(Http.getInstance().api.getChapterList(cid), ModelHelper.observer(sub, callback));
    }
}
