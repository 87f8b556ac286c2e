/*
 * Defines a generic list contract. The model requests by id or by page and page size, and the view
 * receives the id, page and page size of a result.
 */
package com.user.quhua.contract.feed;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

public interface ListModel {

    interface ListModelView extends XContract.View {
        void showRequestResult(int id, int page, int pageSize);
    }

    interface Model extends XContract.Model {
        void requestById(int id, CompositeDisposable sub, DataCallback<Result> callback);
        void requestPage(int page, int pageSize, CompositeDisposable sub, DataCallback<Result> callback);
    }

    interface Presenter extends XContract.Presenter {
        void onRequestById(int id);
        /**
         * Takes an id that the model's requestPage does not, matching the id argument of the
         * view's showRequestResult.
         */
        void onRequestPage(int id, int page, int pageSize);
    }
}
