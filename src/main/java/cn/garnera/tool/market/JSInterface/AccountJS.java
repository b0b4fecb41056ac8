/*
 * Receives gift notifications from a WebView page and posts the package name and gift JSON as a
 * KeyValueEvent on the default EventBus.
 */
package cn.garnera.tool.market.JSInterface;

import android.webkit.JavascriptInterface;

import de.greenrobot.event.EventBus;
import cn.garnera.tool.market.event.KeyValueEvent;

public class AccountJS {

    @JavascriptInterface
    public void notifyGetGift(String packageName, String giftJsonString) {
        EventBus.getDefault().post(new KeyValueEvent(packageName, giftJsonString));
    }
}
