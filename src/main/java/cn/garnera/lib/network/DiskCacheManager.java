/*
 * Singleton holding one DiskCache built over a directory given to initCache.
 */
package cn.garnera.lib.network;

import cn.garnera.lib.util.DiskCache;

public final class DiskCacheManager {

    private static DiskCacheManager instance;

    private DiskCache cache;

    public static synchronized DiskCacheManager getInstance() {
        if (instance == null) {
            instance = new DiskCacheManager();
        }
        return instance;
    }

    public static synchronized DiskCache getCache() {
        // Needs getInstance to have run first, because instance is only created there.
        return instance.cache;
    }

    public final void initCache(String dir) {
        // Each call replaces the held cache; the second argument is 10 * 1024 * 1024 = 10,485,760.
        cache = new DiskCache(dir, 10 * 1024 * 1024);
    }

    private void closeCache() {
        if (cache != null) cache.close();
    }
}
