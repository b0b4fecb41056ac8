/*
 * One edit of a cache key: its streams write to key.index.tmp files. The first call to commit or
 * abort hands the edit back to DiskLruCache.completeEdit, and any later call does nothing.
 */
package cn.garnera.lib.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * DiskLruCache中一个键的编辑: 写入临时文件, commit后生效, abort则丢弃
 */
public final class Editor {
	private final DiskLruCache cache;
	final String key;
	private boolean done;

	Editor(DiskLruCache cache, String key) {
		this.cache = cache;
		this.key = key;
	}

	public OutputStream newOutputStream(int index) throws IOException {
		return new FileOutputStream(cache.tempFile(key, index));
	}

	public void commit() throws IOException {
		if (!done) {
			done = true;
			cache.completeEdit(this, true);
		}
	}

	public void abort() throws IOException {
		if (!done) {
			done = true;
			cache.completeEdit(this, false);
		}
	}
}
