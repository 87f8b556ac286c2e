/*
 * Defines both sides of a paged list: the presenter can ask for the first page or any numbered
 * page, and the view gets success or failure back for a refresh or a load-more. An isEnd of true
 * stops further page loads.
 */
package com.user.quhua.base;

import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * The paged list that BaseRefreshFragment shows: its view callbacks and the presenter calls it makes.
 */
public interface BaseContract {
    interface BaseView<T> extends XContract.View {
        void refreshSuccess(List<T> list, boolean isEnd);

        void refreshFail(String msg);

        void loadMoreSuccess(List<T> list, int page, boolean isEnd);

        void loadMoreFail(String msg);
    }

    interface BaseModel extends XContract.Presenter {
        void loadFirstPage();

        void loadPage(int page);
    }
}
