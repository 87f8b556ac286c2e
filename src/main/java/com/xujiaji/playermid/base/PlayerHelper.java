/*
 * Holds static player setup. init records the Application and configures PlayerConfig,
 * PlayerLibrary and IjkPlayer. getProxy lazily builds one cached proxy from that Application, and
 * getProxyUrl maps urls through it.
 */
package com.xujiaji.playermid.base;

import android.app.Application;

import com.danikula.videocache.g;
import com.kk.taurus.ijkplayer.IjkPlayer;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;

public class PlayerHelper {
    private static g proxyCache;
    public static Application application;
    public static boolean initialized;


    /**
     * Built on first use and reused after that; init must run first so that createProxy gets a
     * non-null application.
     */
    public static g getProxy() {
        if (proxyCache == null)
            proxyCache = createProxy();
        return proxyCache;
    }

    public static String getProxyUrl(String url) {
        return getProxy().a(url);
    }

    public static void init(Application app) {
        application = app;

        PlayerConfig.a(new com.kk.taurus.playerbase.entity.a_2(1, IjkPlayer.class.getName(), "IjkPlayer"));
        PlayerConfig.c(1);
        PlayerConfig.b(true);
        PlayerLibrary.a(app);
        IjkPlayer.init(app);
    }

    private static g createProxy() {
        return new g.b_2(application)
                .a(10)
                .a();
    }
}
