/*
 * Cancels the ApplyCleanTask's result first, then has the task's activity play the clean result
 * outro.
 */
package cn.garnera.tool.market.ui.activity;

final class ShowResultRunnable implements Runnable {
    final ApplyCleanTask host;

    ShowResultRunnable(ApplyCleanTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.result.cancel();
        host.activity.showCleanResult();
    }
}
