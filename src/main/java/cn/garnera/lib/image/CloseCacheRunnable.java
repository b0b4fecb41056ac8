/*
 * Runnable that calls close() on the loader's ImageCache; ImageLoader hands it to
 * ThreadHelper.runInBackground.
 */
package cn.garnera.lib.image;

final class CloseCacheRunnable implements Runnable {
    final ImageLoader imageLoader;

    CloseCacheRunnable(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final void run() {
        this.imageLoader.imageCache.close();
    }
}
