/*
 * Deletes the selected items. Then, only if the fragment is still attached and its activity isn't
 * finishing, it posts HideProgressRunnable to stop the progress display and play the finish
 * animation.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.lib.appbase.ThreadHelper;

final class FinishScanRunnable implements Runnable {
    final StorageOptimizeFragment fragment;

    FinishScanRunnable(StorageOptimizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.deleteSelected();
        if (fragment.getActivity() != null && !fragment.hostActivity.isFinishing()) {
            ThreadHelper.postToUiThread(new HideProgressRunnable(FinishScanRunnable.this));
        }
    }
}
