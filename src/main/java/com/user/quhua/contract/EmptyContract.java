/*
 * Declares an empty view, model and presenter set for screens that need the MVP wiring but make no
 * data calls.
 */
package com.user.quhua.contract;

import io.xujiaji.xmvp.contracts.XContract;

/**
 * 空页
 */
public interface EmptyContract {
    interface EmptyView extends XContract.View {
    }

    interface EmptyModel extends XContract.Model {
    }

    interface EmptyPresenter extends XContract.Presenter {

    }
}
