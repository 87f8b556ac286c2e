/*
 * Offers three publish actions and forwards the chosen one to an OnPublishListener, closing after
 * any click including btnClose. On setup it reads the saved category list as JSON through SPUtil
 * and shows layoutImg only when some entry has type 2.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.base.BasePopupWindow;
import com.user.quhua.model.entity.CircleCategoryEntity;
import com.user.quhua.util.SPUtil;

import java.util.List;

public class PublishPopupWindow extends BasePopupWindow implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_publish;
    }

    @Override
    protected int getFocusId() {
        return R.id.layoutPush;
    }

    public PublishPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        findView(R.id.btnClose).setOnClickListener(this);
        findView(R.id.btnPushVideo).setOnClickListener(this);
        findView(R.id.btnPushTW).setOnClickListener(this);
        findView(R.id.btnPushDZ).setOnClickListener(this);

        String saved = (String) SPUtil.get(App.getAppContext(), "category", "");
        // 仅当保存的分类中有类型为2的分类时显示 layoutImg
        Gson gson = new Gson();
        List<CircleCategoryEntity> list = gson.fromJson(saved, new TypeToken<List<CircleCategoryEntity>>() {}.getType());
        // With no parsed list, the method returns before touching layoutImg, so it keeps whatever
        // visibility the layout gives it.
        if (list == null) {
            return;
        }
        // The view is hidden first, then shown if any entry matches. The loop does not stop early,
        // so several type-2 entries just set VISIBLE again.
        findView(R.id.layoutImg).setVisibility(View.GONE);
        for (CircleCategoryEntity entity : list) {
            if (entity.getType() == 2) {
                findView(R.id.layoutImg).setVisibility(View.VISIBLE);
            }
        }
    }

    private PublishPopupWindow.OnPublishListener listener;
    public interface OnPublishListener {
        void onVideo();
        void onText();
        void onDynamic();
    }

    public void setPublishListener(PublishPopupWindow.OnPublishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // btnClose has no case and reaches dismiss directly. Listener calls happen before dismiss,
        // so the window is still showing while they run.
        switch (v.getId()) {
            case R.id.btnPushVideo:
                if (listener != null) {
                    listener.onVideo();
                }
                break;
            case R.id.btnPushTW:
                if (listener != null) {
                    listener.onText();
                }
                break;
            case R.id.btnPushDZ:
                if (listener != null) {
                    listener.onDynamic();
                }
                break;
        }
        dismiss();
    }
}
