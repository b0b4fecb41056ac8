/*
 * Runnable that empties the loader's ImageCache, evicting memory entries and reopening its disk
 * cache.
 */
package cn.garnera.lib.image;

final class ClearCacheRunnable implements Runnable {
    final ImageLoader imageLoader;

    ClearCacheRunnable(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final void run() {
        this.imageLoader.imageCache.clear();
    }
}
