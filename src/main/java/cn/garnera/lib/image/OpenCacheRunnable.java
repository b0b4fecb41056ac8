/*
 * Runnable that opens the loader's ImageCache, releasing blocked disk calls; the ImageLoader
 * constructor starts it in the background.
 */
package cn.garnera.lib.image;

final class OpenCacheRunnable implements Runnable {
    final ImageLoader imageLoader;

    OpenCacheRunnable(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final void run() {
        this.imageLoader.imageCache.open();
    }
}
