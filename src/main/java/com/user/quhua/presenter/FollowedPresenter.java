/*
 * Loads the works the user follows and shows them in one list, marking each one as followed before
 * the view receives it.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.WorkContract;
import com.user.quhua.model.FollowedModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.presenter.extract.FollowExtractPresenter;

import java.util.List;

public class FollowedPresenter extends FollowExtractPresenter<WorkContract.WorkView, FollowedModel> implements WorkContract.WorkPresenter {

    @Override
    public void loadFollowed() {
        // page 1 with a very large page size loads all followed works at once
        model.loadFollowed(disposables, 1, 100000, new DataCallback<Result<List<WorkEntity>>>() {
            @Override
            public void onSuccess(Result<List<WorkEntity>> data) {
                // Each returned work is set to followed, with the value 1, because the list is
                // itself the followed set; the view therefore needs no per-item follow lookup.
                for (WorkEntity entity : data.getData()) {
                    entity.setIsFollow(1);
                }
                view.showFollowed(data.getData());
            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
