/*
 * Stores the auto-buy choice as a boolean in shared preferences under one fixed key and reads it
 * back; shouldAsk is simply the negation of the stored value.
 */
package com.user.quhua.helper;

import com.user.quhua.base.App;
import com.user.quhua.util.SPUtil;

/**
 * Whether the reader buys the next priced chapter without asking. Off until the user turns it on
 * in the buy popup.
 */
public class AutoBuyHelper {
    private static final String KEY = "auto_buy_next_chapter";

    public static void setAutoBuy(boolean autoBuy) {
        SPUtil.put(App.getAppContext(), KEY, autoBuy);
    }

    public static boolean isAutoBuyDisabled() {
        // An unset key yields the default false, so until setAutoBuy(true) runs this returns true
        // and every priced chapter asks.
        return !(Boolean) SPUtil.get(App.getAppContext(), KEY, false);
    }

    /**
     * True when a priced chapter must show the buy popup instead of being bought at once.
     */
    public static boolean shouldAsk() {
        return isAutoBuyDisabled();
    }
}
