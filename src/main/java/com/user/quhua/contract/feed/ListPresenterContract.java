package com.user.quhua.contract.feed;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

public interface ListPresenterContract {

    interface ListView extends XContract.View {
        /**
         * Receives both the old and current ids together with the list position.
         */
        void showChange(int oldId, int curId, int position);
        void showIds(List<Integer> ids);
    }

    interface ListPresenterModel extends XContract.Model {
        void loadIds(CompositeDisposable sub, DataCallback<Result<List<Integer>>> callback);
        void selectById(int id, CompositeDisposable sub, DataCallback<Result<String>> callback);
        void deleteById(int id, CompositeDisposable sub, DataCallback<Result<String>> callback);
    }

    /**
     * onSelect and onDelete take a list position, while the model selects and deletes by id. A
     * position must therefore be turned into an id before the model is called.
     */
    interface ListPresenter extends XContract.Presenter {
        void onRefresh();
        void onMove(int oldId, int curId);
        void onChange(int id, int position);
        void onSelect(int position);
        void onDelete(int position);
    }
}
