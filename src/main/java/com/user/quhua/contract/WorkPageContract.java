package com.user.quhua.contract;

import com.user.quhua.base.BaseContract.BaseModel;
import com.user.quhua.base.BaseContract.BaseView;
import com.user.quhua.contract.feed.ListPresenterContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public interface WorkPageContract {

    /**
     * Combines the list BaseView over WorkEntity with ListView's id, move and change callbacks.
     */
    interface View extends BaseView<WorkEntity>, ListPresenterContract.ListView {
        String getTitle();
        int getType();
    }

    interface Model extends ListPresenterContract.ListPresenterModel {
        void getRecommend(int type, int page, CompositeDisposable sub, DataCallback<Result<List<WorkEntity>>> callback);
        /**
         * This call pages by the search title and wraps results in ResultListBean. getRecommend
         * instead takes the recommend type and returns a bare list.
         */
        void search(String title, int page, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<WorkEntity>>>> callback);
    }

    interface Presenter extends BaseModel {
    }
}
