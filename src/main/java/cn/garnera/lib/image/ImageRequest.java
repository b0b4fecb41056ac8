/*
 * Pooled description of one image load: source string, type, target size, and an optional listener
 * and placeholder. Instances come from obtain() and go back through recycle(), so a request must
 * not be used after it is recycled. isSameAs() decides whether a running load already covers a new
 * request, and getCacheKey() names its memory-cache entry.
 */
package cn.garnera.lib.image;

import cn.garnera.lib.util.DownloadListener2;
import cn.garnera.lib.util.KeyUtil;
import cn.garnera.lib.util.ObjectPool;

public final class ImageRequest {

    private static ObjectPool<ImageRequest> pool = new ImageRequestFactory();
    int type;
    int height;
    int width;
    int extra;
    String url;
    DownloadListener2 listener;
    boolean cacheable;
    ImagePlaceholder placeholder;
    private ImageDisplayer displayer;


    /**
     * Defaults are TYPE_NETWORK, no extra and cacheable.
     */
    protected ImageRequest() {
        type = ImageLoader.TYPE_NETWORK;
        extra = 0;
        cacheable = true;
    }

    /**
     * Only url, type, width and height are set; cacheable, placeholder and listener keep what the
     * pooled instance holds, which after reset() is true, null and null.
     */
    public static ImageRequest obtain(String url, int type, int width, int height) {
        ImageRequest request = pool.obtain();
        request.url = url;
        request.type = type;
        request.width = width;
        request.height = height;
        return request;
    }

    private void setPlaceholder(ImagePlaceholder placeholder) {
        this.placeholder = placeholder;
    }

    private void setDisplayer(ImageDisplayer displayer) {
        this.displayer = displayer;
    }

    private void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    private void setCacheable(boolean enable) {
        this.cacheable = enable;
    }

    void reset() {
        this.url = "";
        this.width = 0;
        this.height = 0;
        // 0 is TYPE_CACHE, unlike the constructor's TYPE_NETWORK.
        this.type = 0;
        this.extra = 0;
        this.cacheable = true;
        this.placeholder = null;
        this.listener = null;
    }

    private int getExtra() {
        return this.extra;
    }

    public final void recycle() {
        pool.recycle(this);
    }

    public final boolean isSameAs(ImageRequest imageRequest) {
        boolean same = false;

        // TYPE_CACHE requests must match url, type, width and height; any other type compares only
        // the url, so two icon requests for one package at different sizes count as the same. A
        // null url in the argument gives false.
        if (this.type == 0) {
            if (imageRequest.height == this.height
                    && imageRequest.width == this.width
                    && imageRequest.type == this.type
                    && imageRequest.url != null
                    && imageRequest.url.equals(this.url)) {
                same = true;
            }
        } else if (imageRequest.url != null) {
            same = imageRequest.url.equals(this.url);
        }

        return same;
    }

    public final ImagePlaceholder getPlaceholder() {
        return this.placeholder;
    }

    public final DownloadListener2 getListener() {
        return this.listener;
    }

    public final ImageDisplayer getDisplayer() {
        return this.displayer;
    }

    public final boolean isCacheable() {
        return this.cacheable;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getType() {
        return this.type;
    }

    public final String getCacheKey() {
        // The size is part of the key, e.g. "a.png" at 100x50 becomes toKey("a.png&100&50"), so
        // different sizes get separate entries.
        return KeyUtil.toKey(this.url + "&" + this.width + "&" + this.height);
    }
}
