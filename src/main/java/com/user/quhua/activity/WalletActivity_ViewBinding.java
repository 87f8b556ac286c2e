/*
 * Looks up the four WalletActivity views by id in the given root view and stores them in the
 * activity's fields. unbind clears them again and works only once.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;


    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set. A missing
        // view makes findRequiredViewAsType throw, with the quoted field name in the message.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        target.mTvNowInfo = Utils.findRequiredViewAsType(source, R.id.tvNowInfo, "field 'mTvNowInfo'", TextView.class);
        target.mTvXCoin = Utils.findRequiredViewAsType(source, R.id.tvXCoin, "field 'mTvXCoin'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTvTotalPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind fails fast.
        this.target = null;

        target.mTvNowInfo = null;
        target.mTvXCoin = null;
        target.mRecyclerView = null;
        target.mTvTotalPrice = null;
    }
}
