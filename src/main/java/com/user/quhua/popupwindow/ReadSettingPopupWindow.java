/*
 * Shows two reading switches backed by SPUtil: click page turning and night mode. initView loads
 * the stored values into the switches, defaulting to true and false, and bindListeners then saves
 * each change. Only the page switch notifies the OnSettingChangeListener. The night switch applies
 * or clears night mode itself through AppBrightnessUtil.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.user.quhua.R;
import com.user.quhua.base.BasePopupWindow;
import com.user.quhua.util.AppBrightnessUtil;
import com.user.quhua.util.SPUtil;

public class ReadSettingPopupWindow extends BasePopupWindow {

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_read_setting;
    }

    @Override
    protected int getFocusId() {
        return R.id.bg;
    }

    public ReadSettingPopupWindow(Activity activity) {
        super(activity);
    }

    static class ViewHolder {
        @BindView(R.id.switchPage)
        Switch mSwitchPage;
        @BindView(R.id.switchNight)
        Switch mSwitchNight;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    private ViewHolder viewHolder;

    @Override
    protected void initView(View v) {
        viewHolder = new ViewHolder(v);
        // These key strings must match the ones written in bindListeners, or the switches would
        // load one setting and save another.
        boolean canScrollPage = (boolean) SPUtil.get(activity, "isCanScrollPageByClick", true);
        viewHolder.mSwitchPage.setChecked(canScrollPage);
        boolean isNightMode = (boolean) SPUtil.get(activity, "isNightMode", false);
        viewHolder.mSwitchNight.setChecked(isNightMode);
    }

    private ReadSettingPopupWindow.OnSettingChangeListener listener;
    public interface OnSettingChangeListener {
        void onPageScrollChanged(boolean canScrollPage);
    }

    public void setSettingListener(ReadSettingPopupWindow.OnSettingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindListeners() {
        // viewHolder is created in initView, so this needs initView to have run first. Because the
        // listeners are attached after the initial setChecked calls, loading the stored values
        // does not write them back or fire the callback.
        super.bindListeners();
        viewHolder.mSwitchPage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.put(activity, "isCanScrollPageByClick", isChecked);
                if (listener != null) {
                    listener.onPageScrollChanged(isChecked);
                }
            }
        });
        viewHolder.mSwitchNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.put(activity, "isNightMode", isChecked);
                // The saved flag and the visible effect change together. For example, turning the
                // switch on stores true and at once applies night mode, passing the host activity.
                if (isChecked) {
                    AppBrightnessUtil.applyNightMode(activity);
                } else {
                    AppBrightnessUtil.clearNightMode(activity);
                }
            }
        });
    }
}
