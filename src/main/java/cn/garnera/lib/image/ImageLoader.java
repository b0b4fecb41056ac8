/*
 * Singleton that shows images in ImageViews. A display call tries the memory cache at once and, on
 * a miss, tags the view with a LoadTaskHolder and queues a LoadRunnable on the shared executor.
 * The view tag under key maxTasks is how later calls find and cancel an outdated load for a reused
 * view. LoadTask reads paused under pauseLock to hold work, and it drops results while scrolling
 * is true; finished results are shown through applyDrawable(). The cache is opened in the
 * background from the constructor, so disk work waits until that finishes.
 */
package cn.garnera.lib.image;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.BitmapUtils;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImageLoader {

    /**
     * Request types, switched on by LoadTask.loadDrawable(): TYPE_CACHE reads the disk cache and
     * downloads on a miss, while the two app types load package icons.
     */
    public static final int TYPE_CACHE = 0;
    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_INSTALLED_APP = 2;
    public static final int TYPE_APK_FILE = 3;
    // 用作ImageView上保存加载任务的tag键
    public static int maxTasks;
    public static Executor executor;
    private static ImageLoader instance;
    /**
     * While true, loads waiting in LoadTask.loadDrawable() stay blocked on pauseLock.
     */
    boolean paused = false;
    final Object pauseLock = new Object();
    /**
     * While true, LoadTask.deliver() drops finished results instead of showing them.
     */
    boolean scrolling = false;
    Context context;
    ImageCache imageCache;

    private ImageLoader(Context context, String cacheDir) {
        // With zero core threads and an unbounded queue, ThreadPoolExecutor starts a worker only
        // when none is running, so loads run one at a time, and the thread ends after 5 idle
        // seconds.
        executor = new ThreadPoolExecutor(0, 3, 5L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        this.context = context;
        // Used as the view tag key for the LoadTaskHolder, so tags are only meaningful after
        // init().
        maxTasks = Integer.MAX_VALUE;
        File cache = new File(cacheDir);
        if (!cache.exists()) {
            cache.mkdirs();
        }
        imageCache = new ImageCache(context, cacheDir);
        // The cache opens off the calling thread; until it finishes, disk reads and downloads
        // block inside ImageCache.
        ThreadHelper.runInBackground(new OpenCacheRunnable(this));
    }

    /**
     * Null until init() runs, so every display method needs init() to have been called first.
     */
    private static ImageLoader getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the loader; later calls are ignored, even with a different
     * cacheDir.
     */
    public static void init(Context context, String cacheDir) {
        if (instance == null) {
            instance = new ImageLoader(context, cacheDir);
        }
    }

    public static void displayApp(ImageView imageView, String packageName) {
        // The package name serves as the url, with size 0x0, so its cache key is built from the
        // package name alone.
        ImageRequest imageRequest = ImageRequest.obtain(packageName, TYPE_INSTALLED_APP, 0, 0);
        getInstance().loadImageInto(imageRequest, imageView);
    }

    public static void display(ImageRequest imageRequest, ImageView imageView) {
        getInstance().loadImageInto(imageRequest, imageView);
    }

    private static void displayCached(ImageView imageView, String key) {
        ImageRequest imageRequest = ImageRequest.obtain(key, TYPE_CACHE, 0, 0);
        getInstance().loadImageInto(imageRequest, imageView);
    }

    private static void displayPath(ImageView imageView, String url) {
        ImageRequest request = ImageRequest.obtain(url, TYPE_CACHE, 0, 0);
        getInstance().loadImageInto(request, imageView);
    }

    private static void displayApk(ImageView imageView, String apkPath) {
        ImageRequest imageRequest = ImageRequest.obtain(apkPath, TYPE_APK_FILE, 0, 0);
        getInstance().loadImageInto(imageRequest, imageView);
    }

    private static void setScrolling(boolean scrolling) {
        getInstance().scrolling = scrolling;
    }

    private static void closeCache() {
        ImageLoader imageLoader = getInstance();

        ThreadHelper.runInBackground(new CloseCacheRunnable(imageLoader));
    }

    private static void cancelLoad(ImageView imageView) {
        LoadTask loadTask = getLoadTask(imageView);

        if (loadTask != null) {
            loadTask.cancel();
        }
    }

    /**
     * Sets the view's image, so it must run on the UI thread. Clearing the tag ends the link to
     * any task, so the next request for this view starts fresh in shouldStartLoad(); the request
     * goes back to the pool and the caller must not use it afterwards.
     */
    static void applyDrawable(ImageView imageView, BitmapDrawable drawable,
                              ImageRequest request) {
        // Read before recycle() hands the request back to the pool.
        ImagePlaceholder placeHolder = request.getPlaceholder();
        imageView.setTag(maxTasks, null);// //清空本窗口关联的loadTask，表示不再由shouldStartLoad判定加载新的图片

        request.recycle();

        // Show drawable image
        if (placeHolder != null) {
            imageView.setImageDrawable(drawable);
        } else {
            // 设置Drawable
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Returns true when the view has no task, or when its task has a different request; that old
     * task is cancelled. If the running task already covers an equal request per isSameAs(), the
     * new request is recycled and false is returned. For example, binding one view twice to the
     * same TYPE_CACHE URL and size starts only one load.
     */
    private static boolean shouldStartLoad(ImageRequest imageRequest, ImageView imageView) {
        LoadTask loadTask = getLoadTask(imageView);
        boolean handled = false;
        if (loadTask != null) {
            ImageRequest currentRequest = loadTask.request;// 正在获取信息
            if (currentRequest == null || imageRequest == null || !imageRequest.isSameAs(currentRequest)) {
                loadTask.cancel();// 取消老的ImageRequest
            } else {
                // The same image is already being
                // loaded
                handled = true;// 在等待，ImageView将不再改变其图片
                imageRequest.recycle();
            }
        }
        return !handled;// 是否需要加载新的图片，true为需要，false为不需要
    }

    private void clearCacheAsync() {
        ThreadHelper.runInBackground(new ClearCacheRunnable(this));
    }

    private void closeCacheAsync() {
        ThreadHelper.runInBackground(new CloseCacheRunnable(this));
    }

    /**
     * Resuming wakes every task waiting on pauseLock; pausing only sets the flag.
     */
    private void setPaused(boolean p) {
        synchronized (this.pauseLock) {
            this.paused = p;
            if (!p) {
                this.pauseLock.notifyAll();
            }
        }
    }

    private static void clearCache() {
        ThreadHelper.runInBackground(new ClearCacheRunnable(getInstance()));
    }

    /**
     * Returns null when the archive cannot be parsed. Pointing both source directories at the file
     * lets loadIcon read the icon from an archive that is not installed.
     */
    BitmapDrawable loadApkIcon(ImageRequest request) {
        PackageManager packageManager = this.context.getPackageManager();
        BitmapDrawable bitmapDrawable = null;
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(request.getUrl(), 0);
        if (packageInfo != null) {
            packageInfo.applicationInfo.sourceDir = request.getUrl();
            packageInfo.applicationInfo.publicSourceDir = request.getUrl();
            Bitmap bitmap = BitmapUtils.drawableToBitmap(packageInfo.applicationInfo
                    .loadIcon(packageManager));
            bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
        }
        return bitmapDrawable;
    }

    /**
     * Any failure, such as an unknown package name, is printed and gives null.
     */
    BitmapDrawable loadInstalledIcon(ImageRequest request) {
        PackageManager packageManager = this.context.getPackageManager();
        BitmapDrawable bitmapDrawable = null;
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(request.getUrl(), 0);
            Bitmap bitmap = BitmapUtils.drawableToBitmap(appInfo.loadIcon(packageManager));
            bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapDrawable;
    }

    /**
     * Returns null for a null view or when the tag under maxTasks is not a LoadTaskHolder.
     */
    static LoadTask getLoadTask(ImageView imageView) {
        if (imageView != null) {
            Object loadTask = imageView.getTag(maxTasks);
            if (loadTask instanceof LoadTaskHolder) {
                return ((LoadTaskHolder) loadTask).getTask();
            }
        }
        return null;
    }

    private void updateScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * Non-cacheable requests skip the memory lookup. A memory hit is applied right away on the
     * calling thread, which also recycles the request.
     */
    private void loadImageInto(ImageRequest imageRequest, ImageView imageView) {
        BitmapDrawable drawable;
        /**
         * 从缓存中获取图片
         */
        if (imageRequest.isCacheable()) {
            // 从内存中获取
            drawable = this.imageCache.getFromMemory(imageRequest.getCacheKey());
            if (drawable != null) {
                applyDrawable(imageView, drawable, imageRequest);
                return;
            }
        }// 内存缓存中无要拿的图


        if (shouldStartLoad(imageRequest, imageView)) {
            LoadTask loadTask = new LoadTask(this, imageView, imageRequest);
            LoadTaskHolder loadWrapper = new LoadTaskHolder(loadTask);
            // The holder is set before the task is queued, so the task's getView() already sees
            // itself as the view's current task.
            imageView.setTag(maxTasks, loadWrapper);
            this.executor.execute(new LoadRunnable(loadTask));
        }
    }
}
