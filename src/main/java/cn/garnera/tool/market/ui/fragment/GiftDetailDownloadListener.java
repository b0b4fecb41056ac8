/*
 * Hands any download started in the gift detail WebView to the system as an ACTION_VIEW intent for
 * its URL, so another app handles it. The other arguments are ignored, and a null URL does
 * nothing.
 */
package cn.garnera.tool.market.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class GiftDetailDownloadListener implements DownloadListener {
    final GiftDetailFragment fragment;

    GiftDetailDownloadListener(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (url != null) {
            this.fragment.hostActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }
}
