/*
 * Posted to the UI thread after each app's size is added during a scan. It shows the fragment's
 * running selectedBytes total.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

final class MemoryUpdateProgressTask implements Runnable {
    final MemoryScanTask scanTask;

    MemoryUpdateProgressTask(MemoryScanTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public void run() {
        scanTask.fragment.showFreedSize(scanTask.fragment.selectedBytes);
    }
}
