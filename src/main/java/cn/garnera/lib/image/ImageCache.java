/*
 * Two-level image cache: an in-memory LruCache keyed by ImageRequest.getCacheKey(), backed by a
 * DiskCache keyed by URL, or by URL plus sample size for scaled copies. Every disk operation first
 * blocks in awaitReady() until open() has built the DiskCache and cleared paused under the shared
 * lock. loadDrawable() decodes a disk entry at a size suited to the request and then promotes it
 * to memory. clear() and close() evict memory and rebuild the disk side while holding the lock, so
 * disk callers wait until that work is done.
 */
package cn.garnera.lib.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.util.LruCache;

import cn.garnera.lib.util.BitmapUtils;
import cn.garnera.lib.util.DiskCache;
import cn.garnera.lib.util.DownloadListener2;

/**
 * 图片缓存，包含内存缓存与硬盘缓存<br>
 * 硬盘缓存在{@link #open()}后直到{@link #close()}前总能够不为空
 */
public final class ImageCache {

    /**
     * Guards diskCache and paused; threads needing the disk wait on it until open() clears paused
     * and calls notifyAll().
     */
    private final Object lock = new Object();
    /**
     * Weighed in bytes through sizeOf(Bitmap), so the LRU evicts by memory used, not by entry
     * count.
     */
    private LruCache<String, BitmapDrawable> memoryCache;
    private Context context;
    private DiskCache diskCache;
    /**
     * Starts true, so any disk call made before open() blocks in awaitReady().
     */
    private boolean paused = true;
    private String cacheDir;
    /**
     * Size limit handed to the DiskCache constructor in open().
     */
    private int maxSize;

    public ImageCache(Context context, String cacheDir) {
        this.context = context;
        this.cacheDir = cacheDir;
        // 20 MB
        this.maxSize = 20971520;
        // The memory cache exists before open() runs in the background, so early lookups find it.
        createMemoryCache();
    }

    /**
     * Uses the most precise size the running SDK offers: allocation size from API 19, getByteCount
     * from API 12, otherwise rowBytes times height, e.g. a 100x100 ARGB_8888 bitmap gives 400 *
     * 100 = 40000.
     */
    @TargetApi(19)
    private static int sizeOf(Bitmap bitmap) {
        if (hasAllocationByteCount()) {
            return bitmap.getAllocationByteCount();
        }

        if (hasByteCount()) {
            return bitmap.getByteCount();
        }

        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Null bitmaps are ignored; otherwise it waits for open() before writing.
     */
    private void putToDisk(String key, Bitmap bitmap) {
        if (bitmap != null) {
            awaitReady();
            diskCache.putBitmap(key, bitmap);
        }
    }

    /**
     * @param key      一般是ImageRequest.getCacheKey()
     * @param drawable bitmap drawable
     */
    private void putToMemory(String key, BitmapDrawable drawable) {
        memoryCache.put(key, drawable);
    }

    private void createMemoryCache() {
        // Budget is a twelfth of the max heap in bytes, e.g. a 192 MB heap (201326592) gives
        // 16777216 bytes.
        int cacheSize = (int) Runtime.getRuntime().maxMemory() / 12;
        memoryCache = new LruCache<String, BitmapDrawable>(cacheSize) {
            @Override
            protected int sizeOf(String key, BitmapDrawable bitmap) {
                return ImageCache.sizeOf(bitmap.getBitmap());
            }
        };
    }

    /**
     * An interrupt is only printed and the loop goes on waiting, so the caller leaves only once
     * paused is false.
     */
    private void awaitReady() {
        synchronized (this.lock) {
            while (paused) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean hasAllocationByteCount() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static boolean hasByteCount() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * 缓存内容是否是有效的，如果有效则加载到缓存内存
     *
     * @param request ImageRequest
     * @return 去解码diskCache得到的BitmapDrawable，有效则会更新缓存内存
     */
    public BitmapDrawable loadDrawable(ImageRequest request) {
        BitmapDrawable drawable = null;
        // Blocks until open(); returns null when the disk has no entry for the URL or decoding
        // yields no bitmap.
        awaitReady();
        Bitmap bitmap;
        BitmapFactory.Options options;

        // 能在硬盘缓存中获取到ImageRequest.getUrl()对应的缓存
        if (this.diskCache.contains(request.getUrl())) {
            options = new BitmapFactory.Options();
            // The first pass reads only the bounds into outWidth and outHeight, without allocating
            // pixels.
            options.inJustDecodeBounds = true;

            this.diskCache.getBitmap(request.getUrl(), options);// 只读取宽高到options.outWidth，options.outHeight
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options.outWidth, options.outHeight,
                    request.getWidth(), request.getHeight());

            // A factor other than 1 means a scaled copy, stored under the URL plus the factor,
            // e.g. url&inSampleSize=2, so a later request at that scale reuses it instead of
            // decoding the original.
            if (options.inSampleSize != 1) {
                String key = request.getUrl() + "&inSampleSize=" + options.inSampleSize;
                // 判断缩放后的图片在硬盘缓存中是否存在，如果存在，则拿，否则，生成新的图片
                if (this.diskCache.contains(key)) {
                    // 以前生成过，复用其结果
                    bitmap = this.diskCache.getBitmap(key, null);
                } else {
                    // 重新标记得到真实bitmap
                    options.inJustDecodeBounds = false;
                    // With inSampleSize set, the decoder subsamples while reading, so only the
                    // smaller bitmap is allocated.
                    bitmap = this.diskCache.getBitmap(request.getUrl(), options);
                    // 存入
                    this.diskCache.putBitmap(key, bitmap);
                }
            } else {
                options.inJustDecodeBounds = false;
                bitmap = this.diskCache.getBitmap(request.getUrl(), options);
            }

            // If decoding failed, bitmap is null here and no drawable is made or cached.
            if (bitmap != null) {
                // The memory key includes the requested size, while disk keys use the URL, so
                // getFromMemory() hits only for the same URL and size.
                drawable = new BitmapDrawable(context.getResources(), bitmap);

                // 形成键值对
                this.memoryCache.put(request.getCacheKey(), drawable);
            }
        }
        return drawable;
    }

    /**
     * @param key ImageRequest.getCacheKey
     */
    public BitmapDrawable getFromMemory(String key) {
        // Returns null on a miss and never waits for the disk, so it works before open()
        // completes.
        return memoryCache.get(key);
    }

    /**
     * Replaces the memory cache built in the constructor with an empty one, dropping any entries
     * added before. Then, under the lock, it creates the DiskCache, clears paused and wakes every
     * thread blocked in awaitReady().
     */
    public void open() {
        // Initialize memory cache
        int cacheSize = (int) Runtime.getRuntime().maxMemory() / 12;
        this.memoryCache = new LruCache<String, BitmapDrawable>(cacheSize) {
            @Override
            protected int sizeOf(String key, BitmapDrawable bitmap) {
                return ImageCache.sizeOf(bitmap.getBitmap());
            }
        };

        synchronized (this.lock) {
            // Initialize disk cache
            this.diskCache = new DiskCache(this.cacheDir, this.maxSize);

            this.paused = false;

            // 唤醒还在等待的线程
            this.lock.notifyAll();
        }
    }

    /**
     * 将drawable放入到缓存图片
     *
     * @param request  ImageRequest
     * @param drawable 缩放/不缩放的bitmap drawable
     */
    public void putDrawable(ImageRequest request, BitmapDrawable drawable) {
        // Writes to memory only, and null drawables are skipped, so a failed icon load leaves no
        // entry.
        if (drawable != null) {
            putToMemory(request.getCacheKey(), drawable);
        }
    }

    /**
     * 从网络拿数据并且存入到diskCache中
     *
     * @param url      网络地址
     * @param cacheKey 缓存键值
     * @param listener DownloadListener2
     */
    public void saveToDisk(String url, String cacheKey, DownloadListener2 listener) {
        // The entry is stored under cacheKey; LoadTask passes the URL here, which is the same key
        // loadDrawable() checks.
        awaitReady();
        diskCache.download(url, cacheKey, listener);
    }

    public void clear() {
        // Clear memory cache
        if (this.memoryCache != null) {
            this.memoryCache.evictAll();
        }

        // Prepare for pause
        synchronized (this.lock) {
            this.paused = true;

            // Clear disk cache
            this.diskCache.reopen();

            this.paused = false;

            // Resume pending tasks if any
            this.lock.notifyAll();
        }
    }

    public void close() {
        // Close memory cache
        if (this.memoryCache != null) {
            this.memoryCache.evictAll();
        }

        // Closes and drops the disk cache, then calls open() inside the same reentrant lock,
        // leaving the cache open again with empty memory and a new DiskCache. If diskCache was
        // already null, paused stays true and disk calls block until open() runs.
        synchronized (this.lock) {
            // Prepare for pause
            this.paused = true;

            // Close disk cache
            if (diskCache != null) {
                this.diskCache.close();
                this.diskCache = null;

                // Resume pending tasks if any
                // 从新进入运行状态
                open();
            }
        }
    }
}
