/*
 * Fills ComicReadActivity's view fields from a root view and wires ten clickable views to its
 * onViewClicked, passing the clicked view so the activity can tell them apart. Each clickable view
 * is also kept in a field of its own so unbind can detach its listener. unbind clears the
 * activity's fields and those listeners once, and a second call throws.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;
import com.user.quhua.widget.ReadThreeClickView;

/**
 * Binds the reader's list, bars, title, comment count and ad, and routes its buttons and the ad
 * picture to onViewClicked.
 */
public class ComicReadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a repeated call.
   */
  private ComicReadActivity target;
  private View viewBtnBack;
  private View viewBtnComment;
  private View viewBtnPre;
  private View viewBtnNext;
  private View viewBtnSetting;
  private View viewBtnWritComment;
  private View viewBtnShare;
  private View viewBtnCloseAd;
  private View viewBtnLookList;
  private View viewImgAd;

  @UiThread
  public ComicReadActivity_ViewBinding(ComicReadActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComicReadActivity_ViewBinding(ComicReadActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws with the quoted field description if the id is missing or
    // has the wrong type, so a layout change fails at bind time, not at first use.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", ReadThreeClickView.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", RelativeLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'mTvCommentNum'", TextView.class);
    // imgAd is both a field and a click target, so it is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.imgAd, "field 'mImgAd' and method 'onViewClicked'");
    target.mImgAd = Utils.castView(view, R.id.imgAd, "field 'mImgAd'", ImageView.class);
    viewImgAd = view;
    // The debouncing listener drops a rapid repeat click, so one tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // adView is only bound as a plain View; it gets no listener.
    target.adView = Utils.findRequiredView(source, R.id.adView, "field 'adView'");
    // The buttons from here on are not activity fields; they are found only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComment, "method 'onViewClicked'");
    viewBtnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPre, "method 'onViewClicked'");
    viewBtnPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onViewClicked'");
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWritComment, "method 'onViewClicked'");
    viewBtnWritComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseAd, "method 'onViewClicked'");
    viewBtnCloseAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLookList, "method 'onViewClicked'");
    viewBtnLookList = view;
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
    ComicReadActivity target = this.target;
    // Guards against unbinding twice; target is cleared first so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the activity.
    target.mRecycler = null;
    target.mLayoutTop = null;
    target.mLayoutBottom = null;
    target.mTvTitle = null;
    target.mTvCommentNum = null;
    target.mImgAd = null;
    target.adView = null;

    // Listeners are removed before the views are dropped so none can call into the released
    // activity.
    viewImgAd.setOnClickListener(null);
    viewImgAd = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnComment.setOnClickListener(null);
    viewBtnComment = null;
    viewBtnPre.setOnClickListener(null);
    viewBtnPre = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnWritComment.setOnClickListener(null);
    viewBtnWritComment = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnCloseAd.setOnClickListener(null);
    viewBtnCloseAd = null;
    viewBtnLookList.setOnClickListener(null);
    viewBtnLookList = null;
  }
}
