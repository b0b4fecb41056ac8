/*
 * Runnable that BootReceiver schedules five seconds out; when run, it only calls
 * BootReceiver.checkForUpdates.
 */
package cn.garnera.tool.market.receiver;

/**
 * 开机后延迟执行的更新检查
 */
final class DelayedUpdateCheck implements Runnable {
    DelayedUpdateCheck(BootReceiver bootReceiver) {
        this.receiver = bootReceiver;
    }

    final BootReceiver receiver;

    @Override
    public final void run() {
        BootReceiver.checkForUpdates();
    }

}
