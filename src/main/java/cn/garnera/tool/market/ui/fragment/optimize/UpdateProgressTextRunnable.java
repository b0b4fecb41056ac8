/*
 * Copies the fragment's statusText into its progress label. The null check skips the update once
 * the view reference is gone.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

final class UpdateProgressTextRunnable implements Runnable {
    final ProgressTimerTask task;

    UpdateProgressTextRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.fragment.mTvProgress != null)
            task.fragment.mTvProgress.setText(task.fragment.statusText);
    }
}
