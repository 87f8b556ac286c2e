/*
 * Declares a roof screen that loads placements for an id and follows or unfollows that id. The
 * presenter takes only the id, and the model adds a CompositeDisposable and a DataCallback. The
 * view gets the placement list, or the new followed flag through onFollowChanged.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 屋顶相关
 */
public interface RoofContract {
    interface RoofView extends XContract.View {
        //关注变化
        void onFollowChanged(boolean followed);

        //显示屋顶信息
        void showPlacements(List<RoofPlacementEntity> list);

    }

    /**
     * follow and unfollow return a bare Result, so only the followed flag passed to
     * onFollowChanged tells the view the new state.
     */
    interface RoofModel extends XContract.Model {
        //获取屋顶信息
        void getPlacements( int id,CompositeDisposable compositeDisposable, DataCallback<Result<List<RoofPlacementEntity>>> callback);
        //关注
        void follow(int id,CompositeDisposable compositeDisposable, DataCallback<Result> callback);
        //取消关注
        void unfollow(int id,CompositeDisposable compositeDisposable, DataCallback<Result> callback);

    }

    interface RoofPresenter extends XContract.Presenter {
        void loadPlacements(int id);

        void follow(int id);

        void unfollow(int id);
    }

}
