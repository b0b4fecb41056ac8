/*
 * Maps each key to files named key.index in one directory and tracks each key's byte total in an
 * access-ordered map, whose iteration starts at the least recently used key. Edits go through an
 * Editor that writes .tmp files; completeEdit then renames them over the committed files or
 * deletes them, and trims the cache. Opening rebuilds the map from the files, oldest modification
 * time first, so the age on disk becomes the starting use order. close only sets a flag, after
 * which edit, get, remove and flush throw IllegalStateException.
 */
package cn.garnera.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 目录中的LRU文件缓存: 每个键的第index个值存为文件"key.index", 编辑时写入".tmp"文件,
 * commit后生效; 总大小超过maxSize时删除最久未用的键. 打开时按文件修改时间恢复使用顺序.
 */
public final class DiskLruCache {

	private final File directory;
	private final long maxSize;
	/**
	 * Access order (third argument true): get and put, including a put of an existing key, move
	 * that key to the end of the iteration.
	 */
	private final LinkedHashMap<String, Long> entries = new LinkedHashMap<String, Long>(0, 0.75f, true);
	/**
	 * Keys that have an open Editor: there is at most one editor per key, and trimming skips these
	 * keys.
	 */
	private final Map<String, Editor> editing = new LinkedHashMap<String, Editor>();
	private long size;
	private boolean closed;

	private DiskLruCache(File directory, long maxSize) {
		this.directory = directory;
		this.maxSize = maxSize;
	}

	public static DiskLruCache open(File directory, int maxSize) throws IOException {
		if (maxSize <= 0) {
			throw new IllegalArgumentException("maxSize <= 0");
		}
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("cannot create " + directory);
		}
		DiskLruCache cache = new DiskLruCache(directory, maxSize);
		File[] files = directory.listFiles();
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File lhs, File rhs) {
				return Long.compare(lhs.lastModified(), rhs.lastModified());
			}
		});
		for (File file : files) {
			String name = file.getName();
			// Temp files left from edits that were never committed are deleted, not counted.
			if (name.endsWith(".tmp")) {
				file.delete();
				continue;
			}
			int dot = name.lastIndexOf('.');
			if (dot <= 0) {
				continue;
			}
			// The key is the name before the last dot, and the lengths of all its indices add up:
			// abc.0 of 100 bytes and abc.1 of 50 give abc a total of 150.
			String key = name.substring(0, dot);
			Long old = cache.entries.get(key);
			cache.entries.put(key, (old == null ? 0 : old) + file.length());
			cache.size += file.length();
		}
		cache.trimToSize();
		return cache;
	}

	File valueFile(String key, int index) {
		return new File(directory, key + "." + index);
	}

	File tempFile(String key, int index) {
		return new File(directory, key + "." + index + ".tmp");
	}

	/**
	 * 开始编辑; 该键正在被编辑时返回null
	 */
	public synchronized Editor edit(String key) {
		checkNotClosed();
		if (editing.containsKey(key)) {
			return null;
		}
		Editor editor = new Editor(this, key);
		editing.put(key, editor);
		return editor;
	}

	/**
	 * 读取键的值; 不存在时返回null
	 */
	public synchronized Snapshot get(String key) throws IOException {
		checkNotClosed();
		if (!entries.containsKey(key)) {
			return null;
		}
		try {
			// Only the index 0 file is opened; if it is missing, the result is null, not an
			// exception.
			return new Snapshot(new FileInputStream(valueFile(key, 0)));
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	synchronized void completeEdit(Editor editor, boolean success) throws IOException {
		String key = editor.key;
		// The key is freed first, so it can be edited again even if the commit below throws.
		editing.remove(key);
		File[] temps = directory.listFiles();
		for (File temp : temps) {
			String name = temp.getName();
			if (!name.startsWith(key + ".") || !name.endsWith(".tmp")) {
				continue;
			}
			if (!success) {
				temp.delete();
				continue;
			}
			File target = new File(directory, name.substring(0, name.length() - 4));
			// length is 0 for a missing file, so a first commit adds the full new length;
			// replacing 100 bytes with 80 lowers size by 20.
			long oldLength = target.length();
			if (target.exists() && !target.delete() || !temp.renameTo(target)) {
				throw new IOException("cannot commit " + target);
			}
			Long old = entries.get(key);
			entries.put(key, (old == null ? 0 : old) - oldLength + target.length());
			size += target.length() - oldLength;
		}
		trimToSize();
	}

	public synchronized boolean remove(String key) throws IOException {
		checkNotClosed();
		Long length = entries.remove(key);
		if (length == null) {
			return false;
		}
		File[] files = directory.listFiles();
		for (File file : files) {
			if (file.getName().startsWith(key + ".") && !file.getName().endsWith(".tmp")) {
				file.delete();
			}
		}
		size -= length;
		return true;
	}

	private void trimToSize() {
		Iterator<Map.Entry<String, Long>> iterator = entries.entrySet().iterator();
		// Walks from the least recently used key until the size fits. Keys being edited are
		// skipped, and temp files are never deleted here.
		while (size > maxSize && iterator.hasNext()) {
			Map.Entry<String, Long> eldest = iterator.next();
			if (editing.containsKey(eldest.getKey())) {
				continue;
			}
			File[] files = directory.listFiles();
			for (File file : files) {
				if (file.getName().startsWith(eldest.getKey() + ".") && !file.getName().endsWith(".tmp")) {
					file.delete();
				}
			}
			size -= eldest.getValue();
			iterator.remove();
		}
	}

	/**
	 * 值在commit时已写入文件, 这里只按大小清理
	 */
	public synchronized void flush() throws IOException {
		checkNotClosed();
		trimToSize();
	}

	public synchronized void close() throws IOException {
		closed = true;
	}

	public synchronized boolean isClosed() {
		return closed;
	}

	public File getDirectory() {
		return directory;
	}

	private void checkNotClosed() {
		if (closed) {
			throw new IllegalStateException("cache is closed");
		}
	}

	public static String readString(InputStream in) {
		return IoUtils.readString(in);
	}
}
