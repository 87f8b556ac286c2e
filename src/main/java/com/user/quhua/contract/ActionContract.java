/*
 * Declares the password action: the presenter's setPassword matches the model's setPassword, which
 * adds a CompositeDisposable and a Result callback, and the view reports showSuccess or showError.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * 执行行为
 */
public interface ActionContract {
    interface ActionView extends XContract.View {

        /**
         * 行为成功
         */
        void showSuccess();

        /**
         * 展示消息
         *
         * @param message
         */
        void showError(String message);

    }


    interface ActionPresenter extends XContract.Presenter {
        /**
         * The password is passed to the model unchanged.
         */
        void setPassword(String password);

    }

    interface ActionModel extends XContract.Model {
    	/**
    	 * The callback carries a bare Result, so only its code and message come back.
    	 */
    	void setPassword(String password, CompositeDisposable compositeDisposable, DataCallback<Result> callback);
    }
}
