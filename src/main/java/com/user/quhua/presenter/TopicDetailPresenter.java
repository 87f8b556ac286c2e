package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.RoofContract;
import com.user.quhua.model.TopicDetailModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 话题详情的presenter
 */

public class TopicDetailPresenter extends BasePresenter<RoofContract.RoofView, TopicDetailModel> implements RoofContract.RoofPresenter {

    @Override
    public void follow(int id) {
        // Follow state changes only after the server confirms, so a failed request leaves the UI as
        // it was.
        model.follow(id, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                view.onFollowChanged(true);
            }
        });
    }

    @Override
    public void unfollow(int id) {
        // Mirrors follow: the state is cleared only after a successful unfollow.
        model.unfollow(id, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                view.onFollowChanged(false);
            }
        });
    }

    /**
     * 检测顶部数据
     *
     * @param id
     */
    @Override
    public void loadPlacements(int id) {
        // Errors are ignored, so the roof area keeps whatever it last showed.
        model.getPlacements(id, disposables, new DataCallback<Result<List<RoofPlacementEntity>>>() {
            @Override
            public void onSuccess(Result<List<RoofPlacementEntity>> data) {
                view.showPlacements(data.getData());
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Nothing is loaded on start. The view triggers loadPlacements with the topic id.
        disposables = new CompositeDisposable();
    }
}
