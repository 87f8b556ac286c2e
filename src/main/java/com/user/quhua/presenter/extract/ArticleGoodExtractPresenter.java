/*
 * Calls the server directly through the Http singleton with the stored token, not through the
 * model, and wraps each listener with ModelHelper.observer so the request joins the presenter's
 * disposables. Success callbacks echo the article id and position back to the view; failures go to
 * the listener's empty error, so the view hears nothing. Subclasses supply a view that implements
 * the callbacks below.
 */
package com.user.quhua.presenter.extract;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.util.SPUtil;

import io.xujiaji.xmvp.contracts.XContract;

/**
 * Presenter base of the screens that show circle posts: like or unlike a post, buy a paid one with
 * coins through the coin popup, delete one's own post, and count a read; each result goes back to the view with the
 * post's list position.
 */
public class ArticleGoodExtractPresenter<V extends ArticleGoodExtractPresenter.View, M extends XContract.Model> extends BasePresenter<V, M> {

    public interface View extends XContract.View {
        /**
         * likeStatus is the state before the change: 1 was liked and is now unliked.
         */
        void onLikeSuccess(int likeStatus, int articleId, int position);

        void onDeleteSuccess(int articleId, int position);

        void onBuySuccess(int articleId, int position);

        /**
         * The price of a post and the user's coins.
         */
        void showPrice(ComicContentEntity.PriceBean priceBean, int articleId, int position);
    }

    /**
     * Likes the post when likeStatus is not 1, otherwise takes the like back.
     */
    public void likeArticle(int likeStatus, int articleId, int position) {
        // The flag sent is the opposite of likeStatus: 1 sends 0, while 0 or any other value sends
        // 1.
        Http.getInstance().request(Http.getInstance().api.likeArticle(SPUtil.getToken(), articleId, likeStatus == 1 ? 0 : 1),
                ModelHelper.observer(disposables, new NetRequestListenerImp<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                        // likeStatus is passed back as given, not the value sent, so the view
                        // flips its own state from it.
                        view.onLikeSuccess(likeStatus, articleId, position);
                    }
                }));
    }

    /**
     * Asks the price of a paid post; the view offers it through the coin popup, which buys it.
     */
    public void buyArticle(int articleId, int position) {
        // The request carries only the token; articleId and position are held by the callback for
        // the view.
        Http.getInstance().request(Http.getInstance().api.getBuyInfo(SPUtil.getToken()),
                ModelHelper.observer(disposables, new NetRequestListenerImp<Result<ComicContentEntity.PriceBean>>() {
                    @Override
                    public void onSuccess(Result<ComicContentEntity.PriceBean> data) {
                        view.showPrice(data.getData(), articleId, position);
                    }
                }));
    }

    public void deleteArticle(int articleId, int position) {
        // SPUtil.getToken is null when nobody is signed in, and that null goes into the request as
        // it is.
        Http.getInstance().request(Http.getInstance().api.deleteArticle(SPUtil.getToken(), articleId),
                ModelHelper.observer(disposables, new NetRequestListenerImp<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                        view.onDeleteSuccess(articleId, position);
                    }
                }));
    }

    /**
     * The bare listener ignores the answer; nothing reaches the view, and no token is sent.
     */
    public void recordRead(int articleId) {
        Http.getInstance().request(Http.getInstance().api.addPlayCount(articleId), ModelHelper.observer(disposables, new NetRequestListenerImp<>()));
    }
}
