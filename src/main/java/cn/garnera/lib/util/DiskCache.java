/*
 * Wraps a DiskLruCache in one directory so bitmaps, byte arrays, strings and JSON objects can be
 * stored and read under string keys, each passed through KeyUtil.toKey and kept in stream index 0.
 * Writes open an editor, commit it after the data is written and abort it on an exception. Reads
 * take a snapshot and close it in finally. The public methods return false or null, or do nothing,
 * when the cache failed to open or is closed, and they print exceptions instead of throwing them.
 * Concurrent download calls for the same key and URL share one transfer through LoadTask records
 * in a shared map.
 */
package cn.garnera.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.garnera.lib.appbase.BufferSizes;
import cn.garnera.lib.net.HttpHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DiskCache {
	private static final String TAG = "DCache";

	private static final int CONNECT_TIMEOUT = 20000;
	private static final int READ_TIMEOUT = 20000;

	/**
	 * Keyed by encoded key, a newline and the URL; the caller that drops a task's reference count
	 * to zero removes its entry.
	 */
	private Map<String, LoadTask> pendingLoads = new ConcurrentHashMap<String, LoadTask>();

	/**
	 * Stays null if opening fails in the constructor, which each public method checks before use.
	 */
	private DiskLruCache cache;

	/**
	 * Kept so reopen can give the new instance the same size limit.
	 */
	private int maxSize;

	public DiskCache(String dir, int max) {
		maxSize = max;
		try {
			// A failure here is only printed, leaving cache null and the object unusable.
			cache = DiskLruCache.open(new File(dir), max);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes obj to JSON and stores it in the platform default charset.
	 */
	private boolean putObject(String key, Object obj) {
		if (key == null || obj == null) {
			return false;
		}
		if (cache == null || cache.isClosed()) {
			return false;
		}

		String encode = KeyUtil.toKey(key);
		Editor editor = null;
		OutputStream out = null;
		try {
			editor = cache.edit(encode);
			if (editor != null) {
				out = editor.newOutputStream(0);
				String json = JsonUtils.toJson(obj);
				out.write(json.getBytes());
				editor.commit();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			if (editor != null) {
				try {
					editor.abort();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			IoUtils.closeQuietly(out);
		}
		return false;
	}

	/**
	 * When no entry is found, null is passed on to JsonUtils.fromJson.
	 */
	private <T> T getObject(String key, Class<T> clazz) {
		String json = getString(key);
		T t = JsonUtils.fromJson(json, clazz);
		return t;
	}

	/**
	 * The Type overload lets callers decode parameterized types, which a Class cannot describe.
	 */
	private <T> T getObject(String key, Type type) {
		String json = getString(key);
		T t = JsonUtils.fromJson(json, type);
		return t;
	}

	private Bitmap getBitmap(String key) {
		return getBitmap(key, (BitmapFactory.Options) null);
	}

	/**
	 * Decodes straight from the snapshot stream; a missing entry, an unusable cache or an
	 * exception gives null.
	 */
	public final Bitmap getBitmap(String key, BitmapFactory.Options options) {
		if (key == null) {
			return null;
		}
		if (cache == null || cache.isClosed()) {
			return null;
		}

		String encode = KeyUtil.toKey(key);

		Snapshot snapshot = null;
		InputStream in = null;
		Bitmap bitmap = null;

		try {
			snapshot = cache.get(encode);
			if (snapshot != null) {
				in = snapshot.getInputStream();
				bitmap = BitmapFactory.decodeStream(in, null, options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}
		return bitmap;
	}

	/**
	 * Reads the whole entry into memory; returns null for a missing entry, an unusable cache or a
	 * read error.
	 */
	private byte[] getBytes2(String key) {
		if (key == null) {
			return null;
		}
		if (cache == null || cache.isClosed()) {
			return null;
		}

		String encode = KeyUtil.toKey(key);

		Snapshot snapshot = null;
		byte[] bs = null;

		try {
			snapshot = cache.get(encode);
			if (snapshot != null) {
				bs = IoUtils.readBytes(snapshot.getInputStream());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}

		return bs;
	}

	private String getString(String key) {
		String str = null;
		if (key == null) {
			return null;
		}

		String encode = KeyUtil.toKey(key);
		if (cache == null || cache.isClosed()) {
			return null;
		}

		Snapshot snapshot = null;
		InputStream in = null;

		try {
			snapshot = cache.get(encode);
			if (snapshot != null) {
				in = snapshot.getInputStream();
				// The text is decoded by DiskLruCache.readString, so it must match the encoding
				// that putString and putObject write.
				str = DiskLruCache.readString(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}

		return str;
	}

	public final boolean putBitmap(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			return false;
		}
		if (cache == null || cache.isClosed()) {
			return false;
		}

		String encode = KeyUtil.toKey(key);
		Editor editor = null;
		OutputStream out = null;

		try {
			editor = cache.edit(encode);
			if (editor != null) {
				out = editor.newOutputStream(0);
				// The bitmap is re-encoded as JPEG at quality 70, so getBitmap later gets back a
				// lossy copy with no alpha channel.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
				editor.commit();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			if (editor != null) {
				try {
					editor.abort();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			IoUtils.closeQuietly(out);
		}
		return false;
	}

	private void flush() {
		if (cache == null) {
			return;
		}
		if (cache.isClosed()) {
			return;
		}

		try {
			cache.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private boolean putString(String key, String value) {
		if (key == null || value == null) {
			return false;
		}
		if (cache == null || cache.isClosed()) {
			return false;
		}

		String encode = KeyUtil.toKey(key);
		Editor editor = null;
		OutputStream out = null;
		try {
			editor = cache.edit(encode);
			if (editor != null) {
				out = editor.newOutputStream(0);
				// Uses the platform default charset.
				out.write(value.getBytes());
				editor.commit();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			if (editor != null) {
				try {
					editor.abort();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			IoUtils.closeQuietly(out);
		}
		return false;
	}

	/**
	 * A second call returns at the closed check, and a null cache is ignored.
	 */
	public final void close() {
		if (cache != null) {
			if (cache.isClosed()) {
				return;
			}
			try {
				cache.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean isClosed() {
		return cache.isClosed();
	}

	// Checks that an entry exists for the key.
	public final boolean contains(String key) {
		boolean exists = false;
		if (key == null) {
			return false;
		}
		if (cache == null || cache.isClosed()) {
			return false;
		}

		String encode = KeyUtil.toKey(key);

		Snapshot snapshot = null;
		try {
			snapshot = cache.get(encode);
			if (snapshot != null) {
				exists = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The snapshot is opened only to test for the entry, but it is still closed.
			if (snapshot != null) {
				snapshot.close();
			}
		}

		return exists;
	}

	/**
	 * Returns true unless the cache is unusable or remove throws; a null encoded key skips the
	 * removal.
	 */
	private boolean removeEntry(String key) {
		boolean isDelete = false;
		if (cache == null || cache.isClosed()) {
			return false;
		}
		String encode = KeyUtil.toKey(key);
		if (encode != null) {
			try {
				cache.remove(encode);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		isDelete = true;

		return isDelete;
	}

	/**
	 * Writes the first len bytes of bs. An empty array is refused even when len is 0, and len
	 * greater than the array length is refused.
	 */
	public final boolean putBytes(String key, byte[] bs, int len) {
		if (key == null) {
			return false;
		}
		if (bs == null || bs.length == 0) {
			return false;
		}
		if (bs.length < len + 0) {
			return false;
		}
		if (cache == null || cache.isClosed()) {
			return false;
		}

		String encode = KeyUtil.toKey(key);
		Editor editor = null;
		OutputStream out = null;
		try {
			editor = cache.edit(encode);
			if (editor != null) {
				out = editor.newOutputStream(0);
				// A negative len passes the length check but makes this write throw, which aborts
				// the edit and returns false.
				out.write(bs, 0, len);
				editor.commit();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			if (editor != null) {
				try {
					editor.abort();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			IoUtils.closeQuietly(out);
		}
		return false;
	}

	private boolean putBytes(String key, byte[] bs) {
		return putBytes(key, bs, bs.length);
	}

	/**
	 * Flushes, closes and reopens the same directory with the saved size, so later calls use a
	 * fresh instance; does nothing when cache is null or closed.
	 */
	public final void reopen() {
		if (cache == null || cache.isClosed()) {
			return;
		}
		try {
			cache.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			File file = cache.getDirectory();
			// The old instance is closed before being replaced, and if open fails the closed old
			// reference is kept.
			cache.close();
			cache = DiskLruCache.open(file, maxSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean download(String key, String fileUrl) {
		return download(key, fileUrl, (DownloadListener2) null);
	}

	/**
	 * Copies the response body for fileUrl into the entry for key, returning true only after a 200
	 * response has been copied and committed.
	 */
	public final boolean download(String key, String fileUrl, DownloadListener2 listener) {
		if (key == null || fileUrl == null) {
			return false;
		}
		if (cache == null || cache.isClosed()) {
			return false;
		}

		String encode = KeyUtil.toKey(key);
		// Encoded key k and URL u give k + newline + u, so the same URL under another key is a
		// separate download.
		String loadKey = encode + "\n" + fileUrl;

		// The same URL is already being downloaded for the same key: wait for that download and
		// share its result.
		LoadTask loadTask = pendingLoads.get(loadKey);
		if (loadTask != null) {
			// Raised before waiting, so when the owner decrements in its finally block it sees
			// another holder and calls notifyAll instead of removing the task.
			loadTask.refCount.incrementAndGet();

			if (listener != null) {
				loadTask.listeners.add(listener);
			}

			synchronized (loadTask.lock) {
				// Looping on done covers spurious wakeups; an interrupt is printed and the wait
				// resumes.
				while (!loadTask.done) {
					try {
						loadTask.lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// With an owner and two waiters, getAndDecrement returns 3, 2 and then 1, and only
				// the caller that sees 1 removes the map entry.
				if (loadTask.refCount.getAndDecrement() == 1) {
					pendingLoads.remove(loadKey);
				}
				return loadTask.success;
			}
		}

		loadTask = new LoadTask();
		loadTask.refCount.incrementAndGet();

		// The owner holds the task lock for the whole transfer, so a joiner blocks at synchronized
		// until the owner finishes and then finds done already true.
		synchronized (loadTask.lock) {
			if (listener != null) {
				loadTask.listeners.add(listener);
			}

			pendingLoads.put(loadKey, loadTask);
			Editor editor = null;
			HttpURLConnection conn = null;
			InputStream is = null;
			OutputStream os = null;

			byte[] buf = null;

			try {
				HttpHelper.getInstance();
				conn = HttpHelper.openConnection(false, fileUrl);
				conn.connect();

				// A non-200 status returns false. The finally block still marks the task done, and
				// success stays false for the waiters.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}

				conn.getContentLength();
				is = conn.getInputStream();

				// The editor is opened only after a 200 response, so a failed request never begins
				// an edit.
				editor = cache.edit(encode);
				if (editor == null) {
					return false;
				}
				os = editor.newOutputStream(0);

				buf = BufferSizes.get(4096);

				for (int i = 0; i < loadTask.listeners.size(); i++) {
					loadTask.listeners.get(i);
				}

				int readSize;
				long time = System.currentTimeMillis();
				while ((readSize = is.read(buf)) != -1) {
					os.write(buf, 0, readSize);

					// The elapsed-time check limits the pass over the listeners to at most about
					// once per second of copying.
					if (System.currentTimeMillis() > time + 1000) {
						if (listener != null) {
							for (int i = 0; i < loadTask.listeners.size(); i++) {
								loadTask.listeners.get(i);
							}
						}

						time = System.currentTimeMillis();
					}

				}

				for (int i = 0; i < loadTask.listeners.size(); i++) {
					loadTask.listeners.get(i);
				}
				// Commit comes only after the full copy, so a transfer that throws partway is
				// aborted in the catch block instead.
				editor.commit();

				loadTask.success = true;
				loadTask.done = true;
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				if (listener != null) {
					for (int i = 0; i < loadTask.listeners.size(); i++) {
						loadTask.listeners.get(i);
					}
				}

				if (editor != null) {
					try {
						editor.abort();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				loadTask.done = true;
				return false;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}

				// The buffer goes back to BufferSizes and both streams are closed on every exit
				// path, including the early returns.
				BufferSizes.release(buf);
				IoUtils.closeQuietly(is);
				IoUtils.closeQuietly(os);

				// Waiting callers must be released on every exit path.
				loadTask.done = true;
				// If the owner is the only holder, it removes the task itself; otherwise it wakes
				// the waiters, and the last one to leave removes it.
				if (loadTask.refCount.getAndDecrement() == 1) {
					pendingLoads.remove(loadKey);
				} else {
					loadTask.lock.notifyAll();
				}
			}
		}
	}
}
