/*
 * Scheduled by MemoryScanFinishTask for one second after a scan that leaves the fragment with no
 * items. It then asks the fragment to run cleanSelected.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

final class MemoryFinishDelayTask implements Runnable {
    final MemoryScanFinishTask finishTask;

    MemoryFinishDelayTask(final MemoryScanFinishTask finishTask) {
        super();
        this.finishTask = finishTask;
    }

    @Override
    public void run() {
        // A null view means the fragment's view has gone in the meantime, so cleanSelected is
        // skipped.
        if (finishTask.scanTask.fragment.getView() != null) {
            finishTask.scanTask.fragment.cleanSelected();
        }
    }
}
