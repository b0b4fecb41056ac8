/*
 * Stand-in for the image library (Fresco) SimpleDraweeView: an ImageView that shows its hierarchy's
 * placeholder, loads the image at the given URI (http/https through HttpURLConnection, res://,
 * android.resource://, file://, plain paths, asset:/// and content://) on a background thread and
 * shows it on the main thread, scaled and rounded as the hierarchy says. Decoded bitmaps are kept in a
 * small memory cache.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SimpleDraweeView extends ImageView {
    private static final int MAX_DECODE_SIZE = 2048;
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "drawee-loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private GenericDraweeHierarchy hierarchy;
    private Drawable actualImage;
    private int requestSeq;

    public SimpleDraweeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GenericDraweeHierarchy inflated = inflateHierarchy(context, attrs);
        // An android:src given in the layout serves as the placeholder when none is named.
        if (getDrawable() != null && inflated.getPlaceholderImage() == null) {
            inflated.setPlaceholderImage(getDrawable());
        }
        setHierarchy(inflated);
    }

    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        setHierarchy(hierarchy);
    }

    /** Reads the hierarchy attributes a layout may give (the names the real library uses). */
    private static GenericDraweeHierarchy inflateHierarchy(Context context, AttributeSet attrs) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        if (attrs == null) {
            return builder.build();
        }
        // Only these seven attributes are read from a layout. Fresco also reads others, such as
        // fadeDuration, retryImage, progressBarImage, overlayImage and the per-corner rounding
        // attributes, which have no effect in this stub.
        String[] names = {"placeholderImage", "placeholderImageScaleType", "actualImageScaleType",
                "backgroundImage", "failureImage", "roundAsCircle", "roundedCornerRadius"};
        long[] keyed = new long[names.length];
        int count = 0;
        for (int i = 0; i < names.length; i++) {
            int id = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (id != 0) {
                keyed[count++] = ((long) id << 8) | i;
            }
        }
        if (count == 0) {
            return builder.build();
        }
        keyed = Arrays.copyOf(keyed, count);
        Arrays.sort(keyed);
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = (int) (keyed[i] >> 8);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        RoundingParams rounding = null;
        for (int i = 0; i < count; i++) {
            if (!a.hasValue(i)) {
                continue;
            }
            switch ((int) (keyed[i] & 0xff)) {
                case 0:
                    builder.setPlaceholderImage(a.getDrawable(i));
                    break;
                case 1:
                    builder.setPlaceholderImageScaleType(toScaleType(a.getInt(i, -1), ScalingUtils.ScaleType.CENTER_INSIDE));
                    break;
                case 2:
                    builder.setActualImageScaleType(toScaleType(a.getInt(i, -1), ScalingUtils.ScaleType.CENTER_CROP));
                    break;
                case 3:
                    builder.setBackground(a.getDrawable(i));
                    break;
                case 4:
                    builder.setFailureImage(a.getDrawable(i));
                    break;
                case 5:
                    if (a.getBoolean(i, false)) {
                        rounding = (rounding == null ? new RoundingParams() : rounding).setRoundAsCircle(true);
                    }
                    break;
                default:
                    rounding = (rounding == null ? new RoundingParams() : rounding).setCornersRadius(a.getDimension(i, 0));
                    break;
            }
        }
        a.recycle();
        builder.setRoundingParams(rounding);
        return builder.build();
    }

    private static ScalingUtils.ScaleType toScaleType(int value, ScalingUtils.ScaleType fallback) {
        ScalingUtils.ScaleType[] types = ScalingUtils.ScaleType.values();
        return value >= 0 && value < types.length ? types[value] : fallback;
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        if (this.hierarchy != null) {
            this.hierarchy.setChangeListener(null);
        }
        this.hierarchy = hierarchy;
        hierarchy.setChangeListener(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        refresh();
    }

    /**
     * Any controller that is not a PipelineDraweeController clears the image and loads nothing in
     * this stub, whereas Fresco attaches whatever DraweeController it is given and lets it drive
     * the hierarchy.
     */
    public void setController(DraweeController controller) {
        if (controller instanceof PipelineDraweeController) {
            PipelineDraweeController c = (PipelineDraweeController) controller;
            load(c.getUri(), c.getControllerListener());
        } else {
            load(null, null);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        load(uri, null);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null || uriString.length() == 0 ? null : Uri.parse(uriString));
    }

    /** Shows the loaded image, or else the placeholder, with the scale type and background that go with it. */
    private void refresh() {
        Drawable background = hierarchy.getBackgroundImage();
        if (background != null && getBackground() != background) {
            setBackgroundDrawable(background);
        }
        if (actualImage != null) {
            setScaleType(hierarchy.getActualImageScaleType().toImageViewScaleType());
            super.setImageDrawable(round(actualImage));
            applyFocusCrop();
        } else {
            setScaleType(hierarchy.getPlaceholderImageScaleType().toImageViewScaleType());
            super.setImageDrawable(hierarchy.getPlaceholderImage());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (actualImage != null) {
            applyFocusCrop();
        }
    }

    /** FOCUS_CROP: scaled to cover the view like CENTER_CROP, shifted to keep the focus point in view. */
    private void applyFocusCrop() {
        PointF focus = hierarchy.getActualImageFocusPoint();
        Drawable drawable = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (hierarchy.getActualImageScaleType() != ScalingUtils.ScaleType.FOCUS_CROP || focus == null
                || drawable == null || vw <= 0 || vh <= 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        float scale = Math.max(vw / dw, vh / dh);
        float dx = Math.max(Math.min(vw / 2f - focus.x * dw * scale, 0), vw - dw * scale);
        float dy = Math.max(Math.min(vh / 2f - focus.y * dh * scale, 0), vh - dh * scale);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    /**
     * Only a loaded BitmapDrawable is rounded here, and the placeholder and failure images are
     * always drawn square. Fresco applies the rounding params to those branches as well.
     */
    private Drawable round(Drawable drawable) {
        RoundingParams params = hierarchy.getRoundingParams();
        if (params == null || !(drawable instanceof BitmapDrawable)) {
            return drawable;
        }
        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(getResources(),
                ((BitmapDrawable) drawable).getBitmap());
        if (params.getRoundAsCircle()) {
            rounded.setCircular(true);
        } else {
            rounded.setCornerRadius(params.getCornersRadius());
        }
        return rounded;
    }

    private void load(final Uri uri, final ControllerListener listener) {
        final int seq = ++requestSeq;
        actualImage = null;
        refresh();
        if (uri == null) {
            return;
        }
        final String key = uri.toString();
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            show(seq, key, new BitmapDrawable(getResources(), cached), listener);
            return;
        }
        final Context context = getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = null;
                Throwable failure = null;
                try {
                    drawable = fetch(context, uri);
                    if (drawable == null) {
                        failure = new IOException("cannot decode " + key);
                    }
                } catch (Throwable t) {
                    failure = t;
                }
                final Drawable result = drawable;
                final Throwable error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            show(seq, key, result, listener);
                        } else if (seq == requestSeq) {
                            if (hierarchy.getFailureImage() != null) {
                                // The failure image takes the placeholder's scale type in this
                                // stub, where Fresco uses a separate failureImageScaleType that
                                // defaults to CENTER_INSIDE.
                                setScaleType(hierarchy.getPlaceholderImageScaleType().toImageViewScaleType());
                                SimpleDraweeView.super.setImageDrawable(hierarchy.getFailureImage());
                            }
                            if (listener != null) {
                                // Listeners here get the URI string as the id, where Fresco passes
                                // the controller's id. onSubmit, onIntermediateImageSet and
                                // onRelease are never called in this stub.
                                listener.onFailure(key, error);
                            }
                        }
                    }
                });
            }
        });
    }

    private void show(int seq, String key, final Drawable drawable, ControllerListener listener) {
        // A newer URI was asked for meanwhile: this result is dropped.
        if (seq != requestSeq) {
            return;
        }
        // The image replaces the placeholder at once here, while Fresco fades it in over 300 ms by
        // default.
        actualImage = drawable;
        refresh();
        if (listener != null) {
            // onFinalImageSet always gets a null Animatable here, and an animated image arrives as
            // one still bitmap decoded by BitmapFactory. Fresco passes an Animatable for animated
            // images.
            listener.onFinalImageSet(key, new ImageInfo() {
                @Override
                public int getWidth() {
                    return drawable.getIntrinsicWidth();
                }

                @Override
                public int getHeight() {
                    return drawable.getIntrinsicHeight();
                }
            }, null);
        }
    }

    private static Drawable fetch(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.equals("res") || scheme.equals("android.resource")) {
            int id = Integer.parseInt(uri.getLastPathSegment());
            return context.getResources().getDrawable(id);
        }
        byte[] data;
        if (scheme.equals("http") || scheme.equals("https")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
                }
                data = readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        } else if (scheme.equals("asset")) {
            String path = uri.getPath();
            data = readAll(context.getAssets().open(path.startsWith("/") ? path.substring(1) : path));
        } else if (scheme.equals("content")) {
            data = readAll(context.getContentResolver().openInputStream(uri));
        } else {
            data = readAll(new FileInputStream(scheme.equals("file") ? uri.getPath() : uri.toString()));
        }
        Bitmap bitmap = decode(data);
        if (bitmap == null) {
            return null;
        }
        CACHE.put(uri.toString(), bitmap);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_DECODE_SIZE || options.outHeight / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
