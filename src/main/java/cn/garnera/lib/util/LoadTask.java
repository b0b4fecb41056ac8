/*
 * Download state shared per URL: refCount counts the callers that share it, and waiters block on
 * lock until done, which is volatile so its change is seen across threads.
 */
package cn.garnera.lib.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * DiskCache中一个URL的下载记录: 同一URL的调用者共享它, 等待lock上的done
 */
final class LoadTask {
	final AtomicInteger refCount = new AtomicInteger();
	final List<DownloadListener2> listeners = new CopyOnWriteArrayList<DownloadListener2>();
	final Object lock = new Object();
	volatile boolean done;
	boolean success;
}
