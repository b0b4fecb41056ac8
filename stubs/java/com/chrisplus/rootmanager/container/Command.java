/* Stand-in for the Chrisplus RootManager library (com.chrisplus.rootmanager, not served by Maven Central):
 * one or more shell lines run in the root shell; each output line goes to onUpdate, then onFinished. */
package com.chrisplus.rootmanager.container;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Command {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    final String[] commands;
    final int id = NEXT_ID.getAndIncrement();
    private final CountDownLatch finished = new CountDownLatch(1);
    private volatile int exitCode = -1;

    public Command(String... commands) {
        this.commands = commands;
    }

    public abstract void onUpdate(int id, String message);

    public abstract void onFinished(int id);

    /** Blocks until the shell has run every line of this command. */
    public void waitForFinish() throws InterruptedException {
        finished.await();
    }

    final boolean awaitFor(long millis) throws InterruptedException {
        return finished.await(millis, TimeUnit.MILLISECONDS);
    }

    /** Exit status of the last line, -1 when the shell ended first. */
    public int getExitCode() {
        return exitCode;
    }

    final void finish(int code) {
        exitCode = code;
        try {
            onFinished(id);
        } finally {
            finished.countDown();
        }
    }
}
