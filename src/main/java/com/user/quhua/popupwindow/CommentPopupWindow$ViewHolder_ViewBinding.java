/*
 * Looks up the comment popup's counter, input and submit views under a root view, stores them in
 * the holder's fields, and later clears those fields again.
 */
package com.user.quhua.popupwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

/**
 * Binds the counter, the input field and the submit button of the comment popup.
 */
public class CommentPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private CommentPopupWindow.ViewHolder target;

  @UiThread
  public CommentPopupWindow$ViewHolder_ViewBinding(CommentPopupWindow.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the quoted text
    // names the field in that message.
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'mTextNum'", TextView.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'mEditComment'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPopupWindow.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the target was already set to
    // null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNum = null;
    target.mEditComment = null;
    target.mBtnSubmit = null;
  }
}
