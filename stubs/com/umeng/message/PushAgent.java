// Stand-in for the push SDK's PushAgent (not served): no push service runs here; it keeps the
// alias the app binds to this device and answers each request at once.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private String alias;
    private String aliasType;
    private final String registrationId = java.util.UUID.randomUUID().toString();

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** The device token the push service would give this install. */
    public String getRegistrationId() {
        return registrationId;
    }

    public void setAlias(String alias, String aliasType, ICallBack callBack) {
        this.alias = alias;
        this.aliasType = aliasType;
        // Answers success at once on this thread; the SDK answers later, after its server replies.
        callBack.onMessage(true, aliasType + ":" + alias);
    }
}
