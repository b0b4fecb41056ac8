/*
 * Starts the APK download on the UpdateManager it was created with.
 */
package cn.garnera.tool.market.update;

final class UpdateCheckRunnable implements Runnable {
    UpdateCheckRunnable(UpdateManager manager) {
        this.manager = manager;
    }

    final UpdateManager manager;

    @Override
    public final void run() {
        manager.downloadApk();
    }
}
