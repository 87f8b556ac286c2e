/*
 * Declares the reader page's ad, chapter, report and comment calls. Each presenter call has a
 * model counterpart that adds a CompositeDisposable and a DataCallback. The view receives an
 * AdEntity, a ComicContentEntity, a report or comment acknowledgement, or an error message.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * 广告
 */
public interface AdContract {
    /**
     * updateCommentCount is the view's hook after a chapter comment is sent, and onReportSuccess
     * is its hook after a report.
     */
    interface AdView extends XContract.View {

        /**
         * 显示广告
         *
         * @param adBean
         */

        void showAd(AdEntity adBean);

        /**
         * 显示漫画
         * @param comicContentBean
         */
        void showContent(ComicContentEntity comicContentBean);

        /**
         * 展示消息
         *
         * @param message
         */
        void showError(String message);

        /**
         * 举报成功
         */
        void onReportSuccess();

        /**
         * 评论成功
         */
        void updateCommentCount();
    }


    /**
     * reportAd names its numbers id and reasonType, while the model's reportAd names them type and
     * typeId.
     */
    interface AdPresenter extends XContract.Presenter {

        /**
         * 加载广告
         */
        void loadAd();

        /**
         * 加载漫画
         * @param workId
         * @param chapterId
         */
        void loadChapter(int workId,int chapterId);

        /**
         * 举报广告
         * @param id
         * @param reasonType
         * @param content
         */
        void reportAd(int id, int reasonType, String content);

        /**
         * 发表章节评论
         */
        void sendComment(int workId, int chapterId, String content);

    }

    /**
     * Chapter content and chapter comments are both addressed by workId plus chapterId. getAd and
     * getComicContent return typed Results, while reportAd and sendComment return a bare Result.
     */
    interface AdModel extends XContract.Model {
        //广告
        void getAd(CompositeDisposable compositeDisposable, DataCallback<Result<AdEntity>> callback);
        //获取漫画的内容
        void getComicContent(int workId, int chapterId, CompositeDisposable compositeDisposable, DataCallback<Result<ComicContentEntity>> callback);
        //举报
        void reportAd(int type, int typeId, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

        //评论
        void sendComment(int workId, int chapterId, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

    }
}
