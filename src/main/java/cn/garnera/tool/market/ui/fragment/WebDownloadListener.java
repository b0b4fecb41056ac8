/*
 * Hands any download started in the fragment's WebView to the system as an ACTION_VIEW intent for
 * its URL, so another app handles it; a null URL is ignored.
 */
package cn.garnera.tool.market.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class WebDownloadListener implements DownloadListener {
    final WebPageFragment owner;

    WebDownloadListener(WebPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if(url != null) {
            this.owner.hostActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }

    }
}
