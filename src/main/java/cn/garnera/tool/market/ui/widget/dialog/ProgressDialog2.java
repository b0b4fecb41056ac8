/*
 * A dialog showing a progress spinner next to a message line. Both show methods accept calls from
 * any thread. On the main thread the text is applied at once; otherwise a MessageRunnable posts it
 * to the UI thread. displayMessage builds the row lazily on first use, and later calls only change
 * the text.
 */
package cn.garnera.tool.market.ui.widget.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.widget.JustifyTextView;

public final class ProgressDialog2 extends BaseDialog {
    private TextView messageView;

    public ProgressDialog2(Context context) {
        super(context);
        cancelable = false;
        dismissAnimated = false;
    }

    public void showMessageById(int id) {
        final String msg = AppUtils.getStringById(id);
        // The thread check comes first because messageView must only be touched on the UI thread.
        if(cn.garnera.lib.util.AppUtils.isMainThread())
            displayMessage(msg);
        else
            ThreadHelper.postToUiThread(new MessageRunnable(this, msg));
    }

    public void showMessageText(String msg) {
        if(cn.garnera.lib.util.AppUtils.isMainThread())
            displayMessage(msg);
        else
            ThreadHelper.postToUiThread(new MessageRunnable(this, msg));
    }

    final void displayMessage(String s) {
        // The row is built once and added to contentView, which must be a LinearLayout for the
        // cast to succeed. Later calls reuse messageView.
        if(messageView == null) {
            final LinearLayout linearlayout = new LinearLayout(context);
            linearlayout.setOrientation(LinearLayout.HORIZONTAL);
            linearlayout.setPadding(AppUtils.dipToPx(16), AppUtils.dipToPx(16), AppUtils.dipToPx(16), AppUtils.dipToPx(20));
            linearlayout.setGravity(16);
            final ProgressBar progressbar = new ProgressBar(context);
            progressbar.setProgressDrawable(AppUtils.getDrawable2(0x7f020080));
            progressbar.setPadding(0, 0, AppUtils.dipToPx(16), 0);
            linearlayout.addView(progressbar);
            messageView = new JustifyTextView(context);
            messageView.setTextColor(AppUtils.getColor2(0x7f0e003d));
            messageView.setGravity(131);
            messageView.setTextSize(1, 16F);
            messageView.setTextColor(AppUtils.getColor2(0x7f0e003d));
            linearlayout.addView(messageView);
            ((LinearLayout)contentView).addView(linearlayout);
        }
        messageView.setText(s);
    }
}
