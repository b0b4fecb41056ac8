/*
 * Drives the web sign-in page. A finished load shows flipper child 1, and certificate errors
 * cancel the load. A redirect to a fixed prefix stops the page, shows child 0 and passes its code
 * query parameter to the fragment.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class QQAuthWebViewClient extends WebViewClient {
  final QQAuthFragment fragment;

  QQAuthWebViewClient(QQAuthFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onPageFinished(WebView webView, String url) {
    fragment.mViewFlipper.setDisplayedChild(1);
  }

  @Override
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // Cancelling refuses the page that has the certificate error instead of proceeding.
    handler.cancel();
  }

  @Override public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    if (url.startsWith("http://u.appstore.example/?code=")) {
      // stop web load
      fragment.mWebView.stopLoading();

      // show loading view
      fragment.mViewFlipper.setDisplayedChild(0);

      String code = Uri.parse(url).getQueryParameter("code");
      fragment.requestLoginToken(code);
    }
    // The base class's return value is returned for every URL, the intercepted redirect included.
    return super.shouldOverrideUrlLoading(webView, url);
  }
}
