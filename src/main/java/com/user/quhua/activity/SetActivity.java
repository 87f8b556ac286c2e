/*
 * Settings screen: it shows the version code and shows logout only to a logged-in user. It opens
 * the app's store page either on a tap or, when forAppStore came from the intent, at once. Logout
 * goes through LoginModel with the stored user's mobile and closes the screen only when the
 * request succeeds.
 */
package com.user.quhua.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.model.LoginModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.util.VersionUtil;

/**
 * Settings, opened from the user center: account and safety, the installed version, rating the
 * app in an app store, and logging out. Started through startForAppStore it opens the app store at once.
 */
public class SetActivity extends BaseActivity {
    private boolean forAppStore;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }

    public static void startForAppStore(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        intent.putExtra("app_store", true);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void onIntentHandle(Intent intent) {
        super.onIntentHandle(intent);
        // Only an intent from startForAppStore carries true; any other start reads false.
        forAppStore = intent.getBooleanExtra("app_store", false);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText(getString(R.string.set_version, VersionUtil.getVersionCode(this)));
        // Logout is hidden for a guest, so the logout tap below is reachable only while logged in.
        findViewById(R.id.btnLogout).setVisibility(App.isLogin() ? View.VISIBLE : View.GONE);
        if (forAppStore) openAppStore();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnGoAppStore).setOnClickListener(v -> openAppStore());
        findViewById(R.id.btnLogout).setOnClickListener(v -> new LoginModel().logout(SPUtil.getUser().getMobile(), null,
                new NetRequestListenerImp<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                        // Nothing here handles a failed logout, so the screen closes only on
                        // success.
                        finish();
                    }
                }));
        findViewById(R.id.btnAccountSafe).setOnClickListener(v -> {
            // Account safety needs a login; a guest is sent to the login screen instead.
            if (App.isLogin()) {
                ManagerSafeActivity.start(this);
            } else {
                LoginActivity.start(this);
            }
        });
    }

    private void openAppStore() {
        try {
            // The market: scheme opens this package's page in whichever store app handles it. With
            // none installed, startActivity throws ActivityNotFoundException and a hint is shown
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            ToastUtil.getInstance().show(R.string.set_no_app_store);
        }
    }
}
