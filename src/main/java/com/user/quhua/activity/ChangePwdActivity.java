/*
 * Lets a signed-in user change their password using a verification code sent to the stored user's
 * mobile number. The code button asks the server to send a code and then starts a countdown on
 * that button. The confirm button checks the code and both password fields, then submits them with
 * the saved token. Both requests add their subscriptions to a CompositeDisposable that is created
 * in onInitCircle and cleared in onDestroy, so onInitCircle must run before any click or destroy.
 * A server result counts as success only when its code is 200; otherwise the server's message is
 * toasted.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.config.C;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.ReciprocalHelper;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.util.VerifyInputUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.btnGetCode)
    Button mBtnGetCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.etAgainPassword)
    EditText mEtAgainPassword;

    /**
     * Drives the resend countdown on mBtnGetCode. It is started only after a successful send and
     * is cancelled in onDestroy.
     */
    private ReciprocalHelper reciprocalHelper;

    /**
     * Holds the subscription of each request in flight so that onDestroy can dispose all of them
     * at once.
     */
    private CompositeDisposable disposables;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }

    public void onClickChangePwdBack(View view) {
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        disposables = new CompositeDisposable();
        reciprocalHelper = new ReciprocalHelper();
    }

    /**
     * Cancels the countdown and disposes pending requests so no callback reaches this activity
     * after it is gone. Both fields are still null here if onInitCircle never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        reciprocalHelper.cancel();
        disposables.clear();
    }

    @OnClick({R.id.btnGetCode, R.id.btnConfirmChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirmChange:
                submitNewPassword();
                break;
            case R.id.btnGetCode:
                requestCode();
                break;
        }
    }

    /**
     * Checks run in order, the code first and then the passwords. The first failure is toasted and
     * stops the submit, so bad input never shows the loading indicator or sends a request. Inputs
     * are trimmed, so spaces around a password are dropped.
     */
    private void submitNewPassword() {
        String code = mEtCode.getText().toString().trim();
        String newPassword = mEtPassword.getText().toString().trim();
        String againPassword = mEtAgainPassword.getText().toString().trim();

        //验证码不能为 空
        String errorMsg = VerifyInputUtil.checkCode(code);
        if (errorMsg != null) {
            ToastUtil.getInstance().show(errorMsg);
            return;
        }

        //密码是否 正确
        errorMsg = VerifyInputUtil.checkPassword(newPassword, againPassword);
        if (errorMsg != null) {
            ToastUtil.getInstance().show(errorMsg);
            return;
        }

        //提交 请求
        showLoading();

        Http.getInstance().changePassword(SPUtil.getToken(), code, newPassword, new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Result result) {
                // Loading is hidden before the result is checked, so it goes away on both success
                // and server-side failure. onError hides it too, which leaves onComplete nothing
                // to do.
                hideLoading();

                if (200 == result.getCode()) {
                    //成功
                    ToastUtil.getInstance().show(R.string.pwd_change_success);
                    finish();
                } else {
                    //失败
                    ToastUtil.getInstance().show(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.getInstance().showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * The phone number is taken from the stored user, not typed in. With no stored user it is
     * null, and checkMobile decides what happens. Unlike submitNewPassword, no loading indicator
     * is shown.
     */
    private void requestCode() {
        UserEntity userEntity = SPUtil.getUser();
        String phone = (userEntity != null ? userEntity.getMobile() : null);
        //校验 手机号
        String errorMsg = VerifyInputUtil.checkMobile(phone);
        if (errorMsg != null) {
            ToastUtil.getInstance().show(errorMsg);
            return;
        }

        //发送 验证码请求
        Http.getInstance().sendVerifyCode(phone, C.verify.NORMAL, new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Result result) {
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the button free for another try.
                if (200 == result.getCode()) {
                    //发送 成功
                    ToastUtil.getInstance().show(R.string.request_code_success);
                    //开始倒计时
                    reciprocalHelper.start(ChangePwdActivity.this, mBtnGetCode);
                } else {
                    //发送 失败
                    ToastUtil.getInstance().show(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
