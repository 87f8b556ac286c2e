/*
 * When a reply is requested for the comment at the stored list position, builds a dialog with a
 * text field and release and cancel buttons. Release sends the typed text through the activity's
 * presenter, addressed by that item's uid and comment id, then refreshes the page and closes the
 * dialog.
 */
package com.user.quhua.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.user.quhua.R;
import com.user.quhua.popupwindow.ReplyPopupWindow;
import com.user.quhua.util.ToastUtil;

/**
 * Opens the reply dialog for a comment in ArticleDetailActivity.
 */
class ArticleReplyDialogListener implements ReplyPopupWindow.OnReplyListener {
    
    final ArticleDetailActivity activity;
    final int position;
    
    ArticleReplyDialogListener(ArticleDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public void onReply() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_secondcomment);
        EditText etComment = dialog.findViewById(R.id.etSecondComment);
        Button btRelease = dialog.findViewById(R.id.btRelease);
        Button btCancel = dialog.findViewById(R.id.btCancel);
        
        btRelease.setOnClickListener(v -> {
            // Empty input only shows a hint and returns, so the dialog stays open for another try.
            if (TextUtils.isEmpty(etComment.getText())) {
                ToastUtil.getInstance().showHint("请输入回复内容");
                return;
            }
            // The item is looked up by position when the button is clicked. getUid is parsed with
            // Integer.parseInt, so a non-numeric uid throws NumberFormatException inside the click
            // handler.
            activity.presenter.replyComment(
                Integer.parseInt(activity.adapter.getItem(position).getUid()),
                activity.adapter.getItem(position).getCommetId(),
                etComment.getText().toString()
            );
            activity.onRefresh();
            dialog.dismiss();
        });
        btCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
