/*
 * Runs the app-update check and the popup ad for the splash view. checkUpdate acts once per
 * instance and waits for privacy consent if it has not been given. checkVersion then builds an
 * UpdateAppManager for the version URL and turns the server's JSON into an UpdateAppBean. The
 * callback's no-argument a() calls loadPopupAd, which requests the ad through the model and lets
 * AdListener show it.
 */
package com.user.quhua.presenter;

import android.app.Activity;

import com.user.quhua.R;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.config.C;
import com.user.quhua.contract.SplashContract;
import com.user.quhua.dialog.PrivacyDialogHelper;
import com.user.quhua.model.MainModel;
import com.user.quhua.util.VersionUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.UpdateAppHttpUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<SplashContract.View, MainModel> implements SplashContract.Presenter {
    /**
     * checkUpdate acts once per presenter instance. Later calls return at once, even while the first
     * is still waiting for consent.
     */
    private boolean updateChecked = false;
    @Override
    public void checkUpdate(Activity activity) {
        if(updateChecked) return;
        updateChecked = true;
        // With consent already given, the check runs now. Otherwise checkVersion runs only from
        // the dialog's callback, so no version request is made from here before consent.
        if (PrivacyDialogHelper.isAgreed()) {
            checkVersion(activity);
        } else {
            PrivacyDialogHelper.showWithCallback(view.getContext(), aVoid -> checkVersion(activity));

        }
    }
    @Override
    public void checkVersion(Activity activity) {
        // The map holds type=android and is handed to the builder along with the version URL and
        // the other settings below.
        Map<String, String> map = new HashMap<>();
        map.put("type", "android");
        final UpdateAppManager updateAppManager = new UpdateAppManager
                .Builder()
                .a(activity)
                .c(C.VERSION_URL)
                .a(new UpdateAppHttpUtil())
                .b(true)
                .a(map)
                .a(0xFF191919)
                .b(R.mipmap.lib_update_app_top_bg)
                .a();
        updateAppManager.a(new UpdateCallback() {
            @Override
            protected UpdateAppBean a(String json) {
                // A bean is returned even when parsing fails, keeping whatever fields were set
                // before the exception.
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A reply without a data object, such as an error reply, throws here.
                    JSONObject data = jsonObject.getJSONObject("data");

                    String updateLog = data.optString("updatelog");
                    // Each <br> in the update log becomes a newline and one newline is added at
                    // the end, so "Fixes<br>Speed" gives "Fixes", a newline, "Speed" and a final
                    // newline.
                    String msg = updateLog.replaceAll("\\<br\\>", "\n") + "\n";

                    int version = data.optInt("versioncode", 0);
                    // A missing versioncode reads as 0. The update is marked "Yes" only when the
                    // code exceeds the installed one: 12 against 11 gives "Yes", and 11 against 11
                    // gives "No".
                    boolean newer = version > VersionUtil.getVersionCode(activity);
                    updateAppBean.setUpdate(newer ? "Yes" : "No");
                    updateAppBean.setNewVersion(data.optString("version"));
                    updateAppBean.setApkFileUrl(data.optString("apkurl"));
                    updateAppBean.setUpdateLog(msg);
                    updateAppBean.setTargetSize(data.optString("filesize"));
                    // A constraint of 0, or a missing field that reads as 0, sets allowChoose to
                    // true. Any other value sets it to false.
                    updateAppBean.setAllowChoose(data.optInt("constraint") == 0);

                } catch (JSONException e) {
                    // Only the stack trace is printed, and the partly filled bean is still
                    // returned below.
                    e.printStackTrace();
                }
                return updateAppBean;
            }

            @Override
            protected void a(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                updateAppManager.d();
            }

            @Override
            public void a() {
                // Within this presenter, this callback is the only caller of loadPopupAd.
                loadPopupAd();
            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }
        });
    }

    /**
     * Runs when no update is offered: the popup ad is asked for, and AdListener shows it.
     */
    @Override
    public void loadPopupAd() {
        // A new AdListener holding this presenter is created on each call so it can reach the
        // view's context when the reply arrives.
        model.loadAd(disposables, new AdListener(this));
    }

    @Override
    public void start() {
        // super.start() runs first. The new CompositeDisposable it creates is what loadPopupAd
        // hands to the model.
        super.start();
        disposables = new CompositeDisposable();
    }
}
