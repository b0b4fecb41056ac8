/*
 * Carries a message string to the UI thread, where run passes it to
 * ProgressDialog2.displayMessage.
 */
package cn.garnera.tool.market.ui.widget.dialog;

final class MessageRunnable implements Runnable {

    final ProgressDialog2 owner;
    final String text;

    MessageRunnable(ProgressDialog2 progressdialog2, String s) {
        owner = progressdialog2;
        text = s;
    }

    public final void run() {
        owner.displayMessage(text);
    }
}
