/*
 * Builds a full-width popup from a subclass's layout. The constructor inflates getLayoutId, sizes
 * and configures the window, then hands the content view to initView and bindListeners. showPopup
 * anchors the popup to the bottom of the activity's decor view and moves focus into it.
 */
package com.user.quhua.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup from the bottom of the screen over its activity; the view of getFocusId takes the focus
 * when it is shown.
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected Activity activity;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // These abstract methods are called from the superclass constructor. Fields that a
        // subclass sets in its own constructor or initializers are not yet assigned when
        // getLayoutId and initView run.
        setContentView(LayoutInflater.from(activity).inflate(getLayoutId(), null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background, together with setOutsideTouchable, lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        initView(getContentView());
        bindListeners();
    }

    protected abstract int getLayoutId();

    protected abstract int getFocusId();

    protected abstract void initView(View v);

    protected void bindListeners() {
    }

    protected View findView(int id) {
        return getContentView().findViewById(id);
    }

    public void showPopup() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View focus = findView(getFocusId());
        // If getFocusId names an id that is not in the layout, findView returns null and nothing
        // takes focus.
        if (focus != null) focus.requestFocus();
    }
}
