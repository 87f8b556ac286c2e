/*
 * Loads the paged post and topic lists behind a CircleDetailView, choosing the request by the
 * view's type number. loadFirstPage asks for the type's ad and then page 1, and passes the result
 * to refreshSuccess or refreshFail. loadPage fetches a later page through the same routing and
 * passes it to loadMoreSuccess or loadMoreFail. Like, cancel-like and price calls report back with
 * the id and list position they were given, so the view can update that row. Every request is
 * handed the disposables field, which start replaces with a fresh CompositeDisposable.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.CircleDetailContract;
import com.user.quhua.model.HomeCircleListModel;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.presenter.extract.ArticleGoodExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

public class HomeCircleListPresenter extends ArticleGoodExtractPresenter<CircleDetailContract.CircleDetailView, HomeCircleListModel> implements
        CircleDetailContract.CircleDetailPresenter {

    /**
     * Maps the list type to an ad slot: type 1 asks for ad 3, 2 for 4, 3 for 5 and 4 for 6. Any
     * other type returns before a request is made, so showAd is never called for it.
     */
    @Override
    public void loadAd() {
        int adType;
        switch (view.getType()) {
            case 1:
                adType = 3;
                break;
            case 2:
                adType = 4;
                break;
            case 3:
                adType = 5;
                break;
            case 4:
                adType = 6;
                break;
            default:
                return;
        }
        // The ad reaches the view only on success. A failure falls to the base listener's error
        // handling, and no view method is called from here.
        model.getAd(adType, disposables, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> result) {
                view.showAd(result.getData());
            }
        });
    }

    /**
     * Success reports flag 0 with the post id and row position. cancelLike reports 1 for the same
     * arguments, so the view tells the two outcomes apart by that first argument.
     */
    @Override
    public void like(final int id, final int position) {
        model.like(id, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.onLikeSuccess(0, id, position);
            }
        });
    }

    @Override
    public void cancelLike(final int id, final int position) {
        model.cancelLike(id, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.onLikeSuccess(1, id, position);
            }
        });
    }

    /**
     * loadAd's request is started before the list request, and the list request always asks for
     * page 1.
     */
    @Override
    public void loadFirstPage() {
        loadAd();
        switch (view.getType()) {
            case -2:
            case -1:
                // Types -1 and -2 both read a topic's posts. The type is passed on to the model,
                // so the two can get different lists.
                model.getTopicDetail(1, view.getTopicId(), view.getType(), disposables, new DataCallback<Result<TopicDetailEntity>>() {

                    @Override
                    public void onSuccess(Result<TopicDetailEntity> result) {
                        TopicDetailEntity bean = result.getData();
                        // Only type -1 fills the topic header (title, thumb, topic count, follow
                        // flag and description); -2 gets the list alone. The type is read from the
                        // view again when the reply arrives.
                        if (view.getType() == -1)
                            view.showTopicInfo(bean.getTitle(),
                                     bean.getThumb(),
                                     bean.getTopicNum(),
                                     bean.getIs_follow(),
                                     bean.getTopic_desc());
                        // The second argument marks the last page. Page 3 of pagecount 3 gives
                        // true, page 2 of 3 gives false, and a page past the count also gives
                        // true.
                        view.refreshSuccess(bean.getList(), bean.getPage() >= bean.getPagecount());
                    }

                    @Override
                    public void error(String message) {
                        view.refreshFail(message);
                    }
                });
                break;
            case 10:
                // Type 10 searches by the view's keyword, and the type itself is not sent.
                model.getCircleListByKey(view.getKeyword(), 1, disposables, new DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {

                    @Override
                    public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                        ResultListBean<List<CircleMsgEntity>> bean = result.getData();
                        view.refreshSuccess(bean.getList(), bean.getPage() >= bean.getPagecount());
                    }

                    @Override
                    public void error(String message) {
                        view.refreshFail(message);
                    }
                });
                break;
            case 11:
            case 12:
                // Types 11 and 12 list a given user's topics. The request is keyed by the view's
                // target user id and passes the type through.
                model.getUserTopicList(view.getTargetUserId(), 1,
                                         view.getType(),
                                         disposables,
                                         new DataCallback<Result<TopicDetailEntity>>() {
                                             @Override
                                             public void onSuccess(Result<TopicDetailEntity> result) {
                                                 TopicDetailEntity bean = result.getData();
                                                 view.refreshSuccess(bean.getList(), bean.getPage() >= bean.getPagecount());
                                             }

                                             @Override
                                             public void error(String message) {
                                                 view.refreshFail(message);
                                             }
                                         });
                break;
            // Type 6 loads the user's own posts.
            case 6:
                // The request for the own list sends page 1 and the current type, which is 6 in
                // this branch.
                model.getMyCircleList(1, view.getType(),
                                 disposables,
                                 new DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                                     @Override
                                     public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                                         ResultListBean<List<CircleMsgEntity>> bean = result.getData();
                                         if (view.getType() != 6) {
                                             Collections.shuffle(bean.getList());
                                         }
                                         view.refreshSuccess(bean.getList(), bean.getPage() >= bean.getPagecount());
                                     }

                                     @Override
                                     public void error(String message) {
                                         view.refreshFail(message);
                                     }
                                 });
                break;
            default:
                // Every type not listed above lands here.
                model.getCircleList(1, view.getType(), disposables, new DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                    @Override
                    public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                        ResultListBean<List<CircleMsgEntity>> bean = result.getData();
                        if (view.getType() != 6) {
                            // keep the first item in place and shuffle the rest
                            CircleMsgEntity first = null;
                            // For example, with [A, B, C, D], A is taken out, B, C and D are
                            // shuffled, and A goes back to index 0. On an empty list first stays
                            // null, the shuffle has nothing to move and nothing is re-added.
                            // remove, shuffle and add all change the returned list in place, so
                            // that list must be modifiable.
                            if (bean.getList().size() > 0) {
                                first = bean.getList().remove(0);
                            }
                            Collections.shuffle(bean.getList());
                            if (first != null) {
                                bean.getList().add(0, first);
                            }
                        }
                        view.refreshSuccess(bean.getList(), bean.getPage() >= bean.getPagecount());
                    }

                    @Override
                    public void error(String message) {
                        view.refreshFail(message);
                    }
                });
                break;
        }
    }

    /**
     * Same routing as loadFirstPage, but for a given page and without reloading the ad.
     */
    @Override
    public void loadPage(int page) {
        switch (view.getType()) {
            case -2:
            case -1:
                // The page number goes to the model unchanged. The topic id and type are read from
                // the view, as on the first page.
                model.getTopicDetail(page, view.getTopicId(), view.getType(),
                                         disposables, new DataCallback<Result<TopicDetailEntity>>() {
                                             @Override
                                             public void onSuccess(Result<TopicDetailEntity> result) {
                                                 TopicDetailEntity bean = result.getData();
                                                 // loadMoreSuccess also receives the page number the
                                                 // server reports, together with the same page >=
                                                 // pagecount last-page test used by loadFirstPage.
                                                 view.loadMoreSuccess(bean.getList(), bean.getPage(), bean.getPage() >= bean.getPagecount());
                                             }

                                             @Override
                                             public void error(String message) {
                                                 view.loadMoreFail(message);
                                             }
                                         });
                break;
            case 10:
                // Keyword search pages use the keyword the view holds now, so a changed keyword
                // changes which result set the page comes from.
                model.getCircleListByKey(view.getKeyword(), page, disposables, new DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {

                    @Override
                    public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                        ResultListBean<List<CircleMsgEntity>> bean = result.getData();
                        view.loadMoreSuccess(bean.getList(), bean.getPage(), bean.getPage() >= bean.getPagecount());
                    }

                    @Override
                    public void error(String message) {
                        view.loadMoreFail(message);
                    }
                });
                break;
            case 11:
            case 12:
                model.getUserTopicList(view.getTargetUserId(), page, view.getType(),
                                         disposables, new DataCallback<Result<TopicDetailEntity>>() {
                                             @Override
                                             public void onSuccess(Result<TopicDetailEntity> result) {
                                                 TopicDetailEntity bean = result.getData();
                                                 // The list carried in the topic detail is used for
                                                 // the page, and the topic header is not refreshed on
                                                 // later pages.
                                                 view.loadMoreSuccess(bean.getList(), bean.getPage(), bean.getPage() >= bean.getPagecount());
                                             }

                                             @Override
                                             public void error(String message) {
                                                 view.loadMoreFail(message);
                                             }
                                         });
                break;
            case 6:
                model.getMyCircleList(page, view.getType(),
                                 disposables, new DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                                     @Override
                                     public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                                         ResultListBean<List<CircleMsgEntity>> bean = result.getData();
                                         if (view.getType() != 6) {
                                             Collections.shuffle(bean.getList());
                                         }
                                         view.loadMoreSuccess(bean.getList(), bean.getPage(), bean.getPage() >= bean.getPagecount());
                                     }

                                     @Override
                                     public void error(String message) {
                                         view.loadMoreFail(message);
                                     }
                                 });
                break;
            default:
                model.getCircleList(page, view.getType(), disposables, new DataCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                    @Override
                    public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> result) {
                        ResultListBean<List<CircleMsgEntity>> bean = result.getData();
                        // Unlike the first page, later default pages shuffle the whole list, first
                        // item included.
                        if (view.getType() != 6) {
                            Collections.shuffle(bean.getList());
                        }
                        view.loadMoreSuccess(bean.getList(), bean.getPage(), bean.getPage() >= bean.getPagecount());
                    }

                    @Override
                    public void error(String message) {
                        view.loadMoreFail(message);
                    }
                });
                break;
        }
    }

    /**
     * The price request sends no id. id and position only travel back to showPrice so the view
     * knows which row asked.
     */
    @Override
    public void loadPrice(final int id, final int position) {
        model.getPrice(disposables, new NetRequestListenerImp<Result<ComicContentEntity.PriceBean>>() {
            @Override
            public void onSuccess(Result<ComicContentEntity.PriceBean> result) {
                view.showPrice(result.getData(), id, position);
            }
        });
    }

    /**
     * Replaces the model that every request made after this call goes through.
     */
    public void setModel(HomeCircleListModel model) {
        this.model = model;
    }

    /**
     * super.start() runs first. Then disposables gets a new CompositeDisposable, which every later
     * model call in this presenter receives.
     */
    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
