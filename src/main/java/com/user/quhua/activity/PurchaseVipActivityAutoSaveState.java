/*
 * Copies PurchaseVipActivity's closePage flag into the saved-state Bundle under the key
 * "closePage" and reads it back on restore; both methods must use the same key.
 */
package com.user.quhua.activity;

import android.os.Bundle;

/**
 * Saves and restores the @AutoRestore field of PurchaseVipActivity, in the form the save-state annotation
 * processor generates (no processor runs in this build).
 */
public class PurchaseVipActivityAutoSaveState {

    public static void onSaveInstanceState(PurchaseVipActivity target, Bundle outState) {
        outState.putBoolean("closePage", target.closePage);
    }

    public static void onRestoreInstanceState(PurchaseVipActivity target, Bundle savedInstanceState) {
        target.closePage = savedInstanceState.getBoolean("closePage");
    }
}
