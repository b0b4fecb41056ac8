/*
 * Drives the detail page's progress bar from WebView loading progress. At 100 the bar is hidden;
 * below that it is shown again if hidden and set to the value. A report of 30 shows the bar at 30,
 * and a later 100 hides it.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class GiftDetailChromeClient extends WebChromeClient {
    final GiftDetailFragment fragment;

    GiftDetailChromeClient(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            this.fragment.mProgressBar.setVisibility(View.GONE);
        } else {
            // Visibility is restored only from GONE, so a new page load after a finished one
            // brings the bar back.
            if (this.fragment.mProgressBar.getVisibility() == View.GONE) {
                this.fragment.mProgressBar.setVisibility(View.VISIBLE);
            }
            this.fragment.mProgressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
