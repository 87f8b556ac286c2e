/*
 * Builds an alert dialog with a message, two buttons and an optional length-limited text field.
 * The chained setters only record values in fields. onCreate runs when the dialog is first shown:
 * it finds the views and calls applyState to copy those values onto them, so configure the dialog
 * before the first show. Button clicks go through onClick to handleConfirm or handleCancel, which
 * use an OnDialogClickListener when one is set and otherwise dismiss. When maxLength is non-zero,
 * a TextWatcher keeps the text within the limit and refreshes the count label.
 */
package com.lanlazo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.MessageFormat;

public class InputDialog extends Dialog implements View.OnClickListener {
    private TextView contentText;
    private Button confirmButton;
    private Button cancelButton;
    private FrameLayout editLayout;
    private EditText editText;
    private TextView editNumberText;

    private OnDialogClickListener confirmListener;
    private OnDialogClickListener cancelListener;

    private String confirmText;
    private String cancelText;

    private boolean editVisible;
    /**
     * Zero, the default, turns off the length limit and leaves the count label as the layout sets
     * it.
     */
    private int maxLength;
    private String hint;
    private String content;

    public InputDialog(Activity activity) {
        super(activity, R.style.alert_dialog);
        // The back key can cancel the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Fills the two placeholders with the given length and maxLength, e.g. length 3 with a limit
     * of 20 fills them with 3 and 20.
     */
    private void updateCount(int length) {
        editNumberText.setText(MessageFormat.format("({0}/{1}", length, maxLength));
    }

    /**
     * With a listener set, closing the dialog is left to the listener; without one the dialog just
     * dismisses.
     */
    private void handleCancel() {
        if (cancelListener != null) {
            cancelListener.onClick(this);
        } else {
            dismiss();
        }
    }

    /**
     * Follows the same rule as handleCancel, for the confirm button.
     */
    private void handleConfirm() {
        if (confirmListener != null) {
            confirmListener.onClick(this);
        } else {
            dismiss();
        }
    }

    /**
     * Each value is applied only when it was set, so unset texts keep the layout's defaults;
     * editVisible can only show the edit area, never hide it.
     */
    private void applyState() {
        if (content != null) {
            contentText.setText(content);
        }
        if (confirmText != null) {
            confirmButton.setText(confirmText);
        }
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }

        if (editVisible) {
            editLayout.setVisibility(View.VISIBLE);
        }

        if (hint != null) {
            editText.setHint(hint);
        }

        // The watcher is added once here, because applyState runs only from onCreate.
        if (maxLength != 0) {
            editNumberText.setVisibility(View.VISIBLE);
            updateCount(0);

            editText.addTextChangedListener(new TextWatcher() {
                // The last text that fit within the limit, kept so that overlong input can be
                // rolled back.
                private String lastText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int length = s.length();
                    // Over the limit, the last accepted text is restored, e.g. with maxLength 5,
                    // pasting that turns abcd into 7 characters restores abcd and shows 4; that
                    // setText fires this method again with the shorter text, which takes the else
                    // branch.
                    if (length > maxLength) {
                        editText.setText(lastText);
                        updateCount(lastText.length());
                    } else {
                        updateCount(length);
                        lastText = s.toString();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    public InputDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public InputDialog setCancelListener(OnDialogClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public InputDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public void clearInput() {
        if (editNumberText == null){  // views exist only after onCreate
            return;
        }

        // updateCount runs even when no limit is set and writes to the label whether or not it is
        // visible.
        editText.setText("");
        updateCount(0);
    }

    public InputDialog setConfirmListener(OnDialogClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public InputDialog setConfirmText(String text) {
        this.confirmText = text;
        return this;
    }

    /**
     * Needs onCreate to have run, since editText is null until then.
     */
    public String getInput() {
        return editText.getText().toString();
    }

    public InputDialog enableEdit() {
        this.editVisible = true;
        return this;
    }

    public InputDialog setMessage(String message) {
        this.content = message;
        return this;
    }

    public InputDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the two buttons registered in onCreate; clicks from any other
        // view are ignored.
        if (v == confirmButton) {
            handleConfirm();
        } else if (v == cancelButton) {
            handleCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        // Stretches the window to full width with content height once the layout is set.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        editLayout = findViewById(R.id.layoutEdit);
        editText = findViewById(R.id.etContent);
        editNumberText = findViewById(R.id.tvEditNum);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        contentText = findViewById(R.id.content_text);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Must follow the findViewById calls, because applyState writes to those views.
        applyState();
    }
}
