/*
 * Declares an empty view, model and presenter triad that adds nothing beyond the XContract base
 * interfaces.
 */
package com.user.quhua.contract;

import io.xujiaji.xmvp.contracts.XContract;

public interface PlaceholderContract {

    interface View extends XContract.View {
    }

    interface Model extends XContract.Model {
    }

    interface Presenter extends XContract.Presenter {
    }
}
