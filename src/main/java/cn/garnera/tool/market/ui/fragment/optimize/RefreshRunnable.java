/*
 * Running it calls the fragment's updateTotalText, so a total refresh can be posted or scheduled
 * as a Runnable.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

final class RefreshRunnable implements Runnable {
    final StorageOptimizeFragment fragment;

    RefreshRunnable(StorageOptimizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateTotalText();
    }
}
