/*
 * The application object. onCreate stores the instance for static access, registers
 * BooActivityManager for activity lifecycle callbacks and initialises PlayerHelper. It also holds
 * the user id and signature set by other code.
 */
package com.user.quhua.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.user.quhua.util.BooActivityManager;
import com.user.quhua.util.SPUtil;
import com.xujiaji.playermid.base.PlayerHelper;

/**
 * The application: its context for the app's helpers, the activity tracker, the player and the
 * signed-in user's id and signature.
 */
public class App extends Application {
    /**
     * Null until onCreate runs; getInstance and getAppContext both return this field.
     */
    private static App instance;
    private long userId;
    /**
     * Starts as an empty string, so getSign returns "" before any setSign.
     */
    private String sign = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(BooActivityManager.getInstance());
        PlayerHelper.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static boolean isLogin() {
        // Signed in means the token SPUtil returns is neither null nor empty.
        return !TextUtils.isEmpty(SPUtil.getToken());
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
