/*
 * Fetches the user's own works with one request. The presenter's fetchWorks pairs with the model's
 * getOwnWorks, which reports through a DataCallback and takes a CompositeDisposable. showWorks
 * then receives the whole list at once, with no page number or end flag.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface OwnWorksContract {

    interface View extends XContract.View {
        void showWorks(List<WorkEntity> worksEntities);
    }

    interface Model extends XContract.Model {
        /**
         * Works load as one unpaged list. WorkPageContract holds the paged variants.
         */
        void getOwnWorks(CompositeDisposable sub, DataCallback<Result<List<WorkEntity>>> callback);
    }

    interface Presenter extends XContract.Presenter {
        void fetchWorks();
    }
}
