/*
 * Shows the popup ad that MainPresenter requests. On success, if the returned entity exists and
 * its status is non-zero, an AdDialog is built on the presenter's view context and shown; status 0
 * or no data shows nothing.
 */
package com.user.quhua.presenter;

import com.user.quhua.dialog.AdDialog;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;

class AdListener extends NetRequestListenerImp<Result<AdEntity>> {
    final MainPresenter presenter;

    AdListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Result<AdEntity> result) {
        AdEntity entity = result.getData();
        if (null != entity && entity.getStatus() != 0) {
            new AdDialog(presenter.view.getContext(), entity).show();
        }
    }
}
