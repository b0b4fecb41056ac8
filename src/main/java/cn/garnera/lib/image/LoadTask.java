/*
 * One background load tied to an ImageView. loadDrawable() runs on the executor: it waits out a
 * pause, fetches by request type, and rechecks staleness after each slow step; deliver() later
 * receives the result. A task is stale once it is cancelled, once its weakly held view is gone, or
 * once the view's tag no longer points at it. Every path through deliver() recycles the request,
 * so the task owns the request until then.
 */
package cn.garnera.lib.image;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

final class LoadTask {
    final ImageLoader loader;
    ImageRequest request;
    private final AtomicBoolean cancelled;
    private WeakReference<ImageView> viewRef;

    public LoadTask(ImageLoader imageLoader, ImageView imageView,
                    ImageRequest imageRequest) {
        this.loader = imageLoader;
        this.cancelled = new AtomicBoolean(false);
        this.viewRef = new WeakReference<ImageView>(imageView);
        this.request = imageRequest;
    }

    private boolean isStale() {
        return this.cancelled.get() || getView() == null;
    }

    /**
     * Returns the view only while its tag still holds this task; a view rebound to another request
     * gives null.
     */
    private ImageView getView() {
        ImageView imageView = this.viewRef.get();
        LoadTask loadTask = ImageLoader.getLoadTask(imageView);
        if (this != loadTask) {// 如果不再使用老的窗口进行加载图片，则返回空
            return null;
        }
        return imageView;
    }

    private void awaitResume() {
        synchronized (this.loader.pauseLock) {
            while ((this.loader.paused) && (!this.cancelled.get())) {
                try {
                    // 等待暂停结束
                    this.loader.pauseLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void submit() {
        ImageLoader.executor.execute(new LoadRunnable(this));
    }

    /**
     * Only sets the flag; a running load sees it at its next staleness check.
     */
    public final void cancel() {
        this.cancelled.set(true);
    }

    public final void deliver(BitmapDrawable bitmapDrawable) {
        // Results are also dropped while the loader is scrolling, just as for cancelled tasks.
        if ((this.cancelled.get()) || (this.loader.scrolling)) {
            this.request.recycle();
            return;
        }
        ImageView imageView = getView();
        if (imageView != null) {
            if (bitmapDrawable != null) {
                ImageLoader.applyDrawable(imageView, bitmapDrawable, this.request);// 展示图片
                return;
            }
            this.request.getDisplayer();
            // 清空本窗口关联的loadTask，表示不再由shouldStartLoad判定加载新的图片
            imageView.setTag(ImageLoader.maxTasks, null);
        }
        this.request.recycle();
    }

    public final BitmapDrawable loadDrawable() {
        BitmapDrawable bitmapDrawable = null;
        // 暂停时将任务置入等待
        synchronized (this.loader.pauseLock) {
            // A cancelled task leaves the wait as soon as it is woken, even while still paused.
            while ((this.loader.paused) && (!this.cancelled.get())) {
                try {
                    this.loader.pauseLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // 任务过期，终止剩余的加载
        if (isStale()) {
            return null;
        }
        // Only icon results are put into memory here, since ImageCache.loadDrawable() caches its
        // own result.
        if (this.request.getType() == ImageLoader.TYPE_CACHE) {
            // 从硬盘缓存中获取
            bitmapDrawable = this.loader.imageCache.loadDrawable(this.request);
        } else if (this.request.getType() == ImageLoader.TYPE_APK_FILE) {
            bitmapDrawable = this.loader.loadApkIcon(this.request);
            // 存入缓存
            this.loader.imageCache.putDrawable(this.request, bitmapDrawable);
        } else if(this.request.getType() == ImageLoader.TYPE_INSTALLED_APP){
            bitmapDrawable = this.loader.loadInstalledIcon(this.request);
            this.loader.imageCache.putDrawable(this.request, bitmapDrawable);
        }

        // 由缓存获取的Drawable可能过期
        if (isStale()) {
            return null;
        }

        if (bitmapDrawable == null) {
            // 没有缓存，先加载文件到本地，再从本地获取图片并放入缓存中
            if (this.request.getType() == ImageLoader.TYPE_CACHE) {
                // Downloads into the disk cache using the URL as the key, the same key
                // ImageCache.loadDrawable() checks, so the decode that follows can find the file.
                this.loader.imageCache.saveToDisk(this.request.getUrl(),
                        this.request.getUrl(), this.request.getListener());
                // 网络拿数据的时候会很耗时，所以这里每次后续做的时候，都需要判定本次请求是否有效
                if (isStale()) {
                    return null;
                }
                bitmapDrawable = this.loader.imageCache.loadDrawable(this.request);
            } else {
                this.request.getType();
            }
        }
        return bitmapDrawable;
    }
}
