// Stand-in for the player library's start-up (not served; short name as the app calls it): keeps
// the application context for the player.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    public static Context context;

    public static void a(Context applicationContext) {
        context = applicationContext;
    }
}
