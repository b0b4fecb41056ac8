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
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class GiftDetailWebViewClient extends WebViewClient {
    final GiftDetailFragment fragment;

    GiftDetailWebViewClient(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.fragment.mViewFlipper.setDisplayedChild(1);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("objc://login")) {
            Navigator.openAccountLogin(this.fragment.hostActivity);
        } else if (url.startsWith("objc://copy?text=")) {
            //复制文字
            String textContent = url.substring("objc://copy?text=".length());
            ((ClipboardManager) AppUtils.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, textContent));
            ToastUtils.show(this.fragment.hostActivity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT);
            MobclickAgent.onEvent(this.fragment.hostActivity, "copy_gift_code_web");
        } else if (url.startsWith("objc://appInfo?appid=")) {
            // Tested before the shorter appInfo prefix, which would also match these URLs; the
            // rest of the URL is the app id.
            Navigator.openAppDetail(this.fragment.hostActivity, url.substring("objc://appInfo?appid=".length()));
        } else if (url.startsWith("objc://appInfo?")) {

        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error is refused, so the page stops loading.
        handler.cancel();
    }
}
