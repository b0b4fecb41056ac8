package cn.garnera.tool.market.JSInterface;

import android.webkit.JavascriptInterface;

import b.a.a.c_2;
import cn.garnera.tool.market.event.KeyValueEvent;

public class AccountJS {

    @JavascriptInterface
    public void notifyGetGift(String packageName, String giftJsonString) {
        c_2.a().c(new KeyValueEvent(packageName, giftJsonString));
    }
}
