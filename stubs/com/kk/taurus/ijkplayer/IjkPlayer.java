// Stand-in for the ijkplayer decoder of the player library (not served): no native decoder is
// loaded; init only records that the app asked for it.
package com.kk.taurus.ijkplayer;

import android.content.Context;

public class IjkPlayer {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
