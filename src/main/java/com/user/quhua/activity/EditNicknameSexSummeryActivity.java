/*
 * Edits one profile value, chosen by the type extra: a nickname or summary in a text field, or the
 * sex through radio buttons. The current value is read from SPUtil or the App instance to fill the
 * form. On confirm, save sends it through the presenter, and onUpdateSuccess closes the screen.
 * The presenter reads which value to send through getEditType.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.UserInfoContract;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.presenter.EditNicknameSexSummeryPresenter;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;

/**
 * Edits one of the nickname, the sex and the summary, as its edit type says.
 */
public class EditNicknameSexSummeryActivity extends BaseActivity<EditNicknameSexSummeryPresenter> implements UserInfoContract.UserInfoView {
    public static final int TYPE_NICKNAME = 6;
    public static final int TYPE_SEX = 7;
    public static final int TYPE_SUMMARY = 8;

    private int editType;
    private EditText etValue;

    public static void start(Context context, int editType) {
        context.startActivity(new Intent(context, EditNicknameSexSummeryActivity.class).putExtra("type", editType));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_edit_nickname_sex_summery;
    }

    @Override
    public void onIntentHandle(Intent intent) {
        super.onIntentHandle(intent);
        // A missing type extra opens the nickname editor.
        editType = intent.getIntExtra("type", TYPE_NICKNAME);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        etValue = findViewById(R.id.etValue);
        UserEntity user = SPUtil.getUser();
        ((TextView) findViewById(R.id.btnBack)).setText("‹ " + getString(editType == TYPE_NICKNAME ? R.string.improve_nickname
                : editType == TYPE_SEX ? R.string.edit_sex_title : R.string.edit_summary));
        // Sex hides the text field and shows the radio group; the other types do the opposite.
        etValue.setVisibility(editType == TYPE_SEX ? View.GONE : View.VISIBLE);
        findViewById(R.id.rgSex).setVisibility(editType == TYPE_SEX ? View.VISIBLE : View.GONE);
        if (user != null && editType == TYPE_NICKNAME) etValue.setText(user.getNickname());
        // The summary is filled from the App instance even with no stored user.
        if (editType == TYPE_SUMMARY) etValue.setText(App.getInstance().getSign());
        // Only a stored sex of 2 checks the female button.
        if (user != null && user.getSex() == 2) ((RadioButton) findViewById(R.id.rbFemale)).setChecked(true);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimmed, so a nickname of only spaces counts as empty.
        String value = etValue.getText().toString().trim();
        if (editType == TYPE_SEX) {
            // Sends 2 when the female button is checked and 1 otherwise.
            presenter.updateSex(((RadioButton) findViewById(R.id.rbFemale)).isChecked() ? 2 : 1);
        } else if (editType == TYPE_SUMMARY) {
            // The summary is sent even when empty; only the nickname is checked.
            presenter.updateSummary(value);
        } else if (TextUtils.isEmpty(value)) {
            ToastUtil.getInstance().show(R.string.edit_nickname_empty);
        } else {
            presenter.updateNickname(value);
        }
    }

    @Override
    public void onUpdateSuccess() {
        // The screen closes only after the presenter reports success; an error only shows a toast.
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public int getEditType() {
        return editType;
    }
}
