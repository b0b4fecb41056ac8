package cn.garnera.tool.market.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class WebViewClientImpl extends WebViewClient {
    final WebPageFragment owner;

    WebViewClientImpl(WebPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLogger.warn("url = %s", new Object[]{url});
        boolean handled;
        if(url.startsWith("objc://login")) {
            Navigator.openAccountLogin(this.owner.hostActivity);
            handled = true;
        } else if(url.startsWith("objc://copy?text=")) {
            // Text after the "objc://copy?text=" prefix
            String text = url.substring(17);
            // The copied text is taken verbatim from the URL, without any decoding.
            ClipboardManager clipboard = (ClipboardManager)AppUtils.getSystemService("clipboard");
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
            ToastUtils.show(this.owner.hostActivity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT);
            MobclickAgent.onEvent(this.owner.hostActivity, "copy_gift_code_web");
            handled = true;
        } else if(url.startsWith("objc://appInfo?appid=")) {
            // App id after the "objc://appInfo?appid=" prefix
            String appId = url.substring(21);
            Navigator.openAppDetail(this.owner.hostActivity, appId);
            handled = true;
        } else {
            handled = url.startsWith("objc://appInfo?");
        }

        return handled;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel() stops the load rather than continuing past the certificate error.
        handler.cancel();
    }
}
