/*
 * Collects a trimmed comment and hands it to a registered OnCommentListener. initView builds the
 * ViewHolder, which binds the views and keeps a live character counter. bindListeners then wires
 * the submit button through that holder, so it needs initView to have run first. Blank input shows
 * a toast and keeps the window open. A real comment is passed on, the field is cleared, and the
 * window closes.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.user.quhua.R;
import com.user.quhua.base.BasePopupWindow;
import com.user.quhua.util.ToastUtil;

public class CommentPopupWindow extends BasePopupWindow {

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_comment;
    }

    @Override
    protected int getFocusId() {
        return R.id.bg;
    }

    public CommentPopupWindow(Activity activity) {
        super(activity);
    }

    /**
     * Binds the counter, input and submit views. The text watcher is attached once here, so the
     * counter follows every edit for the life of the holder.
     */
    static class ViewHolder {
        @BindView(R.id.textNum)
        TextView  mTextNum;
        @BindView(R.id.editComment)
        EditText  mEditComment;
        @BindView(R.id.btnSubmit)
        TextView  mBtnSubmit;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
            mEditComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // The counter shows the untrimmed length over a fixed 50, e.g. typing "hi "
                    // gives "3/50". This code does not limit the input itself.
                    mTextNum.setText(String.format("%s/50",
                            mEditComment.getText().toString().length()));
                }
            });
        }
    }

    private ViewHolder viewHolder;

    @Override
    protected void initView(View v) {
        viewHolder = new ViewHolder(v);
    }

    private CommentPopupWindow.OnCommentListener      listener;
    public interface OnCommentListener {
        void comment(String content);
    }

    public void setCommentListener(CommentPopupWindow.OnCommentListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        viewHolder.mBtnSubmit.setOnClickListener(v -> {
            // With no listener set, the click skips validation entirely and just closes the
            // window.
            if (listener != null) {
                String comment = viewHolder.mEditComment.getText().toString().trim();
                // Input made only of whitespace trims to empty, so the toast shows and return
                // leaves the window open without calling the listener.
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.getInstance().show(R.string.please_input_comment);
                    return;
                }
                listener.comment(comment);
                // Clearing after the callback means the field starts empty the next time this
                // window is shown.
                viewHolder.mEditComment.setText("");
            }
            dismiss();
        });
    }
}
