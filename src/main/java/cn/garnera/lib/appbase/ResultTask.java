/*
 * Carries an InvokeTask together with the value its reflected call returned, for posting to the
 * main thread.
 */
package cn.garnera.lib.appbase;

final class ResultTask implements Runnable {

    final InvokeTask task;
    final Object result;

    ResultTask(InvokeTask t, Object result) {
        task = t;
        this.result = result;
    }

    @Override
    public final void run() {
    }
}
