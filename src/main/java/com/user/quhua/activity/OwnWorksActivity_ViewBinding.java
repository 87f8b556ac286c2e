/*
 * Looks up the single RecyclerView of an OwnWorksActivity under a root view, by default the
 * window's decor view, and stores it in the activity's field. Unbind clears that field and throws
 * if called a second time.
 */
package com.user.quhua.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class OwnWorksActivity_ViewBinding implements Unbinder {
  private OwnWorksActivity target;

  @UiThread
  public OwnWorksActivity_ViewBinding(OwnWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnWorksActivity_ViewBinding(OwnWorksActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
