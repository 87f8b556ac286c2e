/*
 * Offers camera or album as a picture source and passes the pick to an OnPicSelectListener.
 * btnCancel and both choices all close the window, after any callback has run.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;

import com.user.quhua.R;
import com.user.quhua.base.BasePopupWindow;

public class SelectPicPopupWindow extends BasePopupWindow implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_select_pic;
    }

    @Override
    protected int getFocusId() {
        return R.id.btnCamera;
    }

    public SelectPicPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        findView(R.id.btnCamera).setOnClickListener(this);
        findView(R.id.btnMyAlbum).setOnClickListener(this);
        findView(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // btnCancel has no case, so it only dismisses. With no listener set, camera and album also
        // just close the window.
        switch (v.getId()) {
            case R.id.btnCamera:
                if (listener != null) {
                    listener.onCamera();
                }
                break;
            case R.id.btnMyAlbum:
                if (listener != null) {
                    listener.onAlbum();
                }
                break;
        }
        dismiss();
    }


    private OnPicSelectListener listener;
    public interface OnPicSelectListener {
        void onCamera();
        void onAlbum();
    }

    public void setPicSelectListener(OnPicSelectListener listener) {
        this.listener = listener;
    }
}
