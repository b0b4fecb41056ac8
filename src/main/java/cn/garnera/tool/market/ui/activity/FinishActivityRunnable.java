/*
 * Runnable that finishes a OneKeyCleanActivity. The activity's finish override also drops the
 * close transition.
 */
package cn.garnera.tool.market.ui.activity;

final class FinishActivityRunnable implements Runnable {
    final OneKeyCleanActivity activity;

    FinishActivityRunnable(OneKeyCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
