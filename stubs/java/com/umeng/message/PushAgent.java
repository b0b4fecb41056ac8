/* Stand-in for the Umeng push SDK (com.umeng.message, not served by Maven Central): there is no push
 * service here, so register reports failure and no message arrives by itself. A message is delivered by
 * starting the app's push service (set with setPushIntentServiceClass) with an intent carrying
 * UmengBaseIntentService.MESSAGE_BODY. */
package com.umeng.message;

import android.content.Context;

public final class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Registers the device for push; without a push service the callback hears a failure. */
    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service not available");
        }
    }

    /** The service a message is delivered to; it is started directly, so nothing is kept here. */
    public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> clazz) {
    }

    /**
     * Ignored in this stub, while in the Umeng SDK it turns on the SDK's log output.
     */
    public void setDebugMode(boolean debug) {
    }

    /** Counts an app start for push statistics; nothing to count here. */
    public void onAppStart() {
    }
}
