/*
 * Copies WalletActivity.closePage into the saved Bundle under "closePage" and reads it back on
 * restore, so both methods must keep the same key. If the key is absent, getBoolean gives false.
 */
package com.user.quhua.activity;

import android.os.Bundle;

/**
 * Saves and restores the @AutoRestore field of WalletActivity, in the form the save-state annotation
 * processor generates (no processor runs in this build).
 */
public class WalletActivityAutoSaveState {

    public static void onSaveInstanceState(WalletActivity target, Bundle outState) {
        outState.putBoolean("closePage", target.closePage);
    }

    public static void onRestoreInstanceState(WalletActivity target, Bundle savedInstanceState) {
        target.closePage = savedInstanceState.getBoolean("closePage");
    }
}
