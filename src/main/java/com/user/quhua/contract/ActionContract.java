package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * 执行行为
 */
public interface ActionContract {
    /**
     * One success callback serves every action; the view cannot tell which action it was.
     */
    interface ActionView extends XContract.View {

        /**
         * 行为成功
         */
        void onActionSuccess();

        /**
         * 展示消息
         *
         * @param message
         */
        void showMessage(String message);

    }


    interface ActionPresenter extends XContract.Presenter {
        /**
         * The action string is passed to the model unchanged.
         */
        void doAction(String action);

    }

    interface ActionModel extends XContract.Model {
    	void doAction(String action, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
    }
}
