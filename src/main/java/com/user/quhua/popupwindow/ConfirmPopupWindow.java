/*
 * Two-button confirmation window. The tvSave button reports to an OnConfirmListener, and every
 * click, including btnCancel, closes the window afterwards.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;

import com.user.quhua.R;
import com.user.quhua.base.BasePopupWindow;

public class ConfirmPopupWindow extends BasePopupWindow implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_select_select;
    }

    @Override
    protected int getFocusId() {
        return R.id.tvSave;
    }

    public ConfirmPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        findView(R.id.tvSave).setOnClickListener(this);
        findView(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tvSave has a case here. btnCancel falls through to dismiss without notifying the
        // listener.
        switch (v.getId()) {
            case R.id.tvSave:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
        dismiss();
    }

    private OnConfirmListener listener;
    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
