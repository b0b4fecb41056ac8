/*
 * Runnable that shows the message given at construction as a short toast against the fragment's
 * host activity when run.
 */
package cn.garnera.tool.market.ui.fragment;

import android.widget.Toast;

import cn.garnera.lib.ui.toast.ToastUtils;

final class ManageToastTask implements Runnable {
    final MainManageFragment fragment;
    final String message;

    ManageToastTask(MainManageFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(this.fragment.hostActivity, this.message, Toast.LENGTH_SHORT);
    }
}
