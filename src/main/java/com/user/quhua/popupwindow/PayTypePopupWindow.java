/*
 * Lets the user choose among three radio options and reports the choice as an int code to an
 * OnPayTypeListener when btnPay is pressed. initView caches the radios plus three public text
 * views that the caller fills in. Any click handled here ends in dismiss.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.base.BasePopupWindow;

public class PayTypePopupWindow extends BasePopupWindow implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.ppw_select_pay;
    }

    @Override
    protected int getFocusId() {
        return R.id.payGroup;
    }

    public PayTypePopupWindow(Activity activity) {
        super(activity);
    }

    private RadioButton qqRadio;
    private RadioButton wxRadio;
    private RadioButton aliRadio;

    @Override
    protected void initView(View v) {
        findView(R.id.btnPay).setOnClickListener(this);

        coinNumView = (TextView) findView(R.id.tvXCoinNum);
        priceView = (TextView) findView(R.id.tvPrice);
        infoView = (TextView) findView(R.id.tvInfo);

        qqRadio = (RadioButton) findView(R.id.rbQQ);
        wxRadio = (RadioButton) findView(R.id.rbWx);
        aliRadio = (RadioButton) findView(R.id.rbAli);

        // btnClose only dismisses, without calling the listener.
        findView(R.id.btnClose).setOnClickListener(new View.OnClickListener() { // 关闭
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPay: // 提交订单支付
                // 判断支付方式
                int payType = 1;
                // The order of checks decides the code: rbQQ gives 1 and rbWx gives 2. Anything
                // else gives 3, so if neither of the first two is checked the result is 3 even
                // when rbAli is not checked either.
                if (qqRadio.isChecked()) {
                    payType = 1;
                } else if (wxRadio.isChecked()) {
                    payType = 2;
                } else {
                    payType = 3;
                }
                // call submit
                if (listener != null) {
                    listener.onPayTypeSelected(payType);
                }
                break;
        }
        dismiss();
    }


    private PayTypePopupWindow.OnPayTypeListener listener;
    public interface OnPayTypeListener {
        void onPayTypeSelected(int payType);
    }

    public void setPayTypeListener(PayTypePopupWindow.OnPayTypeListener listener) {
        this.listener = listener;
    }
    /**
     * These are public so the caller can set the coin count, price and info text directly. They
     * are null until initView has run.
     */
    public TextView    coinNumView;
    public TextView    priceView;
    public TextView    infoView;
}
