/*
 * Starts the APK download through the shared UpdateManager instance rather than a passed-in one.
 */
package cn.garnera.tool.market.update;

final class DefaultUpdateCheckRunnable implements Runnable {
    @Override
    public final void run() {
        UpdateManager.getInstance().downloadApk();
    }
}
