package com.user.quhua.contract;

import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 漫画详情
 */
public interface ComicDetailContract {
    /**
     * A list view that also shows the ad, bought state, theme and chapters.
     */
    interface ComicDetailView extends ListContract.ListPresenterContract.ListView {

        /**
         * 显示广告
         * @param adEntity
         */
        void showAd(AdEntity adEntity);

        /**
         * 显示是否已购买
         * @param boughtEntity
         */
        void showBought(BoughtEntity boughtEntity);

        /**
         * 显示主题信息
         * @param themeEntity
         */
        void showTheme(ComicThemeEntity themeEntity);

        /**
         * 展示消息
         *
         * @param message
         */
        void showError(String message);

        /**
         * 显示章节目录
         * @param data
         */
        void showChapters(List<ComicChapterEntity> data);

    }


    /**
     * loadAd takes no comic id: the model's loadAd takes the ad type.
     */
    interface ComicDetailPresenter extends ListContract.ListPresenterContract.ListPresenter {
        void loadAd();
        /**
         * 是否已购买
         */
        void loadBought(int comicId);

        /**
         * 加载主题信息
         */
        void loadTheme(int comicId);

        /**
         * 获取章节目录
         * @param comicId
         */
        void loadChapters(int comicId);
    }


    /**
     * Every call but loadAd (the ad type) takes cid, the comic id.
     */
    interface ComicDetailModel extends ListContract.ListPresenterContract.ListPresenterModel {

       // 广告
        void loadAd(int type,CompositeDisposable compositeDisposable, DataCallback<Result<AdEntity>> callback);
        // 是否购买
        void loadBought(int cid,CompositeDisposable compositeDisposable, DataCallback<Result<BoughtEntity>> callback);
        //主题信息
        void loadTheme(int cid,CompositeDisposable compositeDisposable, DataCallback<Result<ComicThemeEntity>> callback);
        //章节目录
        void loadChapters(int cid,CompositeDisposable compositeDisposable, DataCallback<Result<List<ComicChapterEntity>>> callback);


    }
}
