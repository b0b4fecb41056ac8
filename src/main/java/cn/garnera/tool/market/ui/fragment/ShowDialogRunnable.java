/*
 * Runnable that, when run, builds a MessageDialog on the fragment's host activity with the stored
 * text as its message. It passes null to addPositiveButton and then shows the dialog.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;

final class ShowDialogRunnable implements Runnable {
    final SettingFragment fragment;
    final String title;

    ShowDialogRunnable(SettingFragment fragment, String s) {
        this.fragment = fragment;
        title = s;
    }

    @Override
    public final void run() {
        MessageDialog dialog = new MessageDialog(fragment.hostActivity);
        dialog.setMessage(title);
        dialog.addPositiveButton(null);
        dialog.show();
    }
}
