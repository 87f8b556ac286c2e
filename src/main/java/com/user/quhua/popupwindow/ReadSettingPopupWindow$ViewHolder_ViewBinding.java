/*
 * Finds the read settings popup's page and night switches under a root view, puts them in the
 * holder, and clears them on unbind.
 */
package com.user.quhua.popupwindow;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

/**
 * Binds the two switches of the read settings popup.
 */
public class ReadSettingPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private ReadSettingPopupWindow.ViewHolder target;

  @UiThread
  public ReadSettingPopupWindow$ViewHolder_ViewBinding(ReadSettingPopupWindow.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist under source and be Switch views, or the lookup throws and names the
    // field.
    target.mSwitchPage = Utils.findRequiredViewAsType(source, R.id.switchPage, "field 'mSwitchPage'", Switch.class);
    target.mSwitchNight = Utils.findRequiredViewAsType(source, R.id.switchNight, "field 'mSwitchNight'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSettingPopupWindow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind hits the check above and
    // throws.
    this.target = null;

    target.mSwitchPage = null;
    target.mSwitchNight = null;
  }
}
