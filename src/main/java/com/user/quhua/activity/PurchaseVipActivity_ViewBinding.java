/*
 * Binds eight views of a PurchaseVipActivity into its fields and gives six of them debounced click
 * listeners that all forward to onViewClicked. The binding keeps its own references to those six
 * views, because unbind first clears the activity's fields and then detaches each listener.
 * Construction happens on the UI thread, with the window's decor view as the default root, and
 * unbind may run only once.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.user.quhua.R;

public class PurchaseVipActivity_ViewBinding implements Unbinder {
  private PurchaseVipActivity target;

  /**
   * These references exist so unbind can remove the listeners after the activity's fields are
   * nulled.
   */
  private View imgHeadView;
  private View nicknameView;
  private View vipInfoView;
  private View noLoginView;
  private View topRightView;
  private View purchaseView;

  @UiThread
  public PurchaseVipActivity_ViewBinding(PurchaseVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseVipActivity_ViewBinding(final PurchaseVipActivity target, View source) {
    this.target = target;

    View view;
    // The top background and, further down, the recycler are bound without listeners.
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.topBg, "field 'mTopBg'", ImageView.class);
    // A single lookup serves both the field and the listener, and the error text names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.imgHead, "field 'mImgHead' and method 'onViewClicked'");
    target.mImgHead = Utils.castView(view, R.id.imgHead, "field 'mImgHead'", RoundedImageView.class);
    imgHeadView = view;
    // The debouncing listener lets a burst of rapid taps trigger onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same method, which decides by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNickname, "field 'mTvNickname' and method 'onViewClicked'");
    target.mTvNickname = Utils.castView(view, R.id.tvNickname, "field 'mTvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVipInfo, "field 'mTvVipInfo' and method 'onViewClicked'");
    target.mTvVipInfo = Utils.castView(view, R.id.tvVipInfo, "field 'mTvVipInfo'", TextView.class);
    vipInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler is bound by type only; the activity attaches its adapter and item clicks
    // itself.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvNoLogin, "field 'mTvNoLogin' and method 'onViewClicked'");
    target.mTvNoLogin = Utils.castView(view, R.id.tvNoLogin, "field 'mTvNoLogin'", TextView.class);
    noLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'mBtnTopRight' and method 'onViewClicked'");
    target.mBtnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'mBtnTopRight'", ImageView.class);
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The purchase button is one of the two views whose clicks start a purchase.
    view = Utils.findRequiredView(source, R.id.btnPurchaseVip, "field 'mBtnPurchaseVip' and method 'onViewClicked'");
    target.mBtnPurchaseVip = Utils.castView(view, R.id.btnPurchaseVip, "field 'mBtnPurchaseVip'", Button.class);
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseVipActivity target = this.target;
    // A second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first so the activity drops its view references.
    target.mTopBg = null;
    target.mImgHead = null;
    target.mTvNickname = null;
    target.mTvVipInfo = null;
    target.mRecyclerView = null;
    target.mTvNoLogin = null;
    target.mBtnTopRight = null;
    target.mBtnPurchaseVip = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // captured target.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    vipInfoView.setOnClickListener(null);
    vipInfoView = null;
    noLoginView.setOnClickListener(null);
    noLoginView = null;
    topRightView.setOnClickListener(null);
    topRightView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
