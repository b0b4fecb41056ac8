/*
 * Chrome client for the web page fragment that turns JavaScript alert and confirm calls into
 * native dialogs on the host activity and drives the fragment's progress bar.
 */
package cn.garnera.tool.market.ui.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.garnera.tool.market.R;

final class WebChromeClientImpl extends WebChromeClient {
    final WebPageFragment owner;

    WebChromeClientImpl(WebPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.hostActivity);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_ok, null);
        builder.show();
        // Confirming at once, before the user taps OK, lets the script continue; returning true
        // tells the WebView that the dialog was handled here.
        result.confirm();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.hostActivity);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_ok, null);
        builder.show();
        // Because confirm is always called, the page's confirm() returns true whatever the user
        // does.
        result.confirm();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        if(progress == 100) {
            this.owner.mProgressBar.setVisibility(View.GONE);
        } else {
            // 8 is View.GONE, so a bar hidden at 100 reappears when a later load reports progress.
            if(this.owner.mProgressBar.getVisibility() == 8) {
                this.owner.mProgressBar.setVisibility(View.VISIBLE);
            }

            this.owner.mProgressBar.setProgress(progress);
        }

        super.onProgressChanged(view, progress);
    }
}
