package com.user.quhua.contract;

import com.user.quhua.base.list.BaseModel;
import com.user.quhua.base.list.BaseView;
import com.user.quhua.contract.feed.ListPresenterContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface WorkPageContract {

    /**
     * Combines the list BaseView over WorkEntity with ListView's id, move and change callbacks.
     */
    interface View2 extends BaseView<WorkEntity>, ListPresenterContract.ListView {
        String getTitle();
        int getType();
    }

    interface Model extends XContract.Model {
        void loadWorkList(int page, int pageSize, CompositeDisposable sub, DataCallback<Result<List<WorkEntity>>> callback);
        /**
         * This call pages by pageId and wraps results in ResultListBean. loadWorkList instead
         * takes an explicit pageSize and returns a bare list.
         */
        void loadWorkPage(String pageId, int page, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<WorkEntity>>>> callback);
    }

    interface Presenter extends BaseModel {
    }
}
