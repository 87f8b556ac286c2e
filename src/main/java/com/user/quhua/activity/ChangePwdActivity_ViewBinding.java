/*
 * Connects ChangePwdActivity's annotated fields and click handler to its layout views, and undoes
 * that connection on unbind. The constructor finds each required view by id and assigns it to the
 * activity's field. Clicks on both buttons go through debouncing listeners to onViewClicked.
 * unbind nulls those fields and removes the listeners.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View viewGetCode;

  private View viewConfirmChange;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'mBtnGetCode'", Button.class);
    viewGetCode = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mEtAgainPassword = Utils.findRequiredViewAsType(source, R.id.etAgainPassword, "field 'mEtAgainPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirmChange, "method 'onViewClicked'");
    viewConfirmChange = view;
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
    ChangePwdActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCode = null;
    target.mBtnGetCode = null;
    target.mEtPassword = null;
    target.mEtAgainPassword = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirmChange.setOnClickListener(null);
    viewConfirmChange = null;
  }
}
