/* Stand-in for the Umeng push SDK (com.umeng.message, not served by Maven Central): base of the app's
 * custom push service. Each intent the service is started with is one push message: its JSON text is the
 * string extra MESSAGE_BODY, handed to onMessage on the service's worker thread. */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengBaseIntentService extends IntentService {

    /** Extra of the message intent that holds the message JSON. */
    public static final String MESSAGE_BODY = "body";

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    protected abstract void onMessage(Context context, Intent intent);
}
