/*
 * Wraps the stream that DiskLruCache.get opened on a value file; callers read from it, then call
 * close.
 */
package cn.garnera.lib.util;

import java.io.InputStream;

/**
 * DiskLruCache中一个值的读取; close关闭其输入流
 */
public final class Snapshot {
	private final InputStream in;

	Snapshot(InputStream in) {
		this.in = in;
	}

	public InputStream getInputStream() {
		return in;
	}

	public void close() {
		IoUtils.closeQuietly(in);
	}
}
