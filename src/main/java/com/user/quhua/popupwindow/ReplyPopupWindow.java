/*
 * Reuses the confirm layout with its main button relabelled as reply. Pressing it tells an
 * OnReplyListener, and any click, including btnCancel, closes the window.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.base.BasePopupWindow;

public class ReplyPopupWindow extends BasePopupWindow implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_select_select;
    }

    @Override
    protected int getFocusId() {
        return R.id.tvSave;
    }

    public ReplyPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        TextView textView = (TextView) findView(R.id.tvSave);
        // The label is set in code, so the shared layout keeps its own text for the other windows
        // that use it.
        textView.setText("回复");
        textView.setOnClickListener(this);
        findView(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tvSave has a case here. btnCancel goes straight to dismiss.
        switch (v.getId()) {
            case R.id.tvSave:
                if (listener != null) {
                    listener.onReply();
                }
                break;
        }
        dismiss();
    }

    private ReplyPopupWindow.OnReplyListener listener;
    public interface OnReplyListener {
        void onReply();
    }

    public void setReplyListener(ReplyPopupWindow.OnReplyListener listener) {
        this.listener = listener;
    }
}
