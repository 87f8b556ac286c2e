/*
 * Fetches the works list from the model as soon as start runs and shows it in the view. A failed
 * request shows its error as a toast and leaves the view unchanged.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.OwnWorksContract;
import com.user.quhua.model.OwnWorksModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 自己的作品
 */

public class OwnWorksPresenter extends BasePresenter<OwnWorksContract.View, OwnWorksModel> implements OwnWorksContract.Presenter {

    @Override
    public void fetchWorks() {
        model.getOwnWorks(disposables, new DataCallback<Result<List<WorkEntity>>>() {
            @Override
            public void onSuccess(Result<List<WorkEntity>> data) {
                view.showWorks(data.getData());
            }

            @Override
            public void error(String errorMsg) {
                ToastUtil.getInstance().show(errorMsg);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
        // This runs after the container is created because the request is added to disposables.
        fetchWorks();
    }
}
