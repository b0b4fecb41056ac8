/*
 * On each run, posts UpdateProgressTextRunnable so the fragment's progress text is updated on the
 * UI thread rather than the Timer thread.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import java.util.TimerTask;

import cn.garnera.lib.appbase.ThreadHelper;

final class ProgressTimerTask extends TimerTask {
    final StorageOptimizeFragment fragment;

    private ProgressTimerTask(StorageOptimizeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    ProgressTimerTask(StorageOptimizeFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public void run() {
        ThreadHelper.postToUiThread(new UpdateProgressTextRunnable(this));
    }
}
