/*
 * Animates a scrolling wave strip in the lower half of a rounded light grey box, with a stretched
 * overlay drawn on top. WaveViewTicker, posted from init, bumps offset and invalidates. onDraw
 * reads offset to pick which bitmap columns to copy, and splits the copy in two when the window
 * runs past the bitmap's end.
 */
package cn.garnera.tool.market.ui.widget.tiny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

public class WaveView extends View {

    private static final int FRAME_DELAY_MS = 10;
    private Paint paint;
    /**
     * Package-visible so that WaveViewTicker can read its width to wrap offset.
     */
    Bitmap waveBitmap;
    private Bitmap overlayBitmap;
    private Path clipPath;
    /**
     * Left edge of the visible window in wave-bitmap pixels, kept in 0..width-1 by WaveViewTicker.
     */
    int offset = 0;
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        waveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_wave);
        overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_wave_overlay);
        clipPath = new Path();
        WaveViewTicker ticker = new WaveViewTicker(this);
        postDelayed(ticker, FRAME_DELAY_MS);
    }

    @Override protected void onDraw(Canvas canvas) {
        int radius = AppUtils.dipToPx(5);
        clipPath.reset();
        // All eight radii are equal, which gives 5 dp corners; the clip also trims the bitmaps
        // drawn after it.
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
            new float[] { radius, radius, radius, radius, radius, radius, radius, radius },
            Path.Direction.CCW);
        canvas.clipPath(clipPath);
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), paint);
        int w = getWidth();
        int h = getHeight();
        // the wave scrolls horizontally; once the window passes the bitmap's end it wraps around
        if (offset <= waveBitmap.getWidth() - w) {
            // Source and destination are both w wide and h/2 tall, so the wave is copied unscaled
            // into the lower half.
            srcRect.set(offset, 0, offset + w, h / 2);
            dstRect.set(0, h / 2, w, h);
            canvas.drawBitmap(waveBitmap, srcRect, dstRect, paint);
        } else {
            // Worked case: with a bitmap 500 wide, a view 200 wide and offset 400, columns
            // 400..500 land at x 0..100 and columns 0..100 fill x 100..200.
            srcRect.set(offset, 0, waveBitmap.getWidth(), h / 2);
            dstRect.set(0, h / 2, waveBitmap.getWidth() - offset, h);
            canvas.drawBitmap(waveBitmap, srcRect, dstRect, paint);
            srcRect.set(0, 0, getWidth() - (waveBitmap.getWidth() - offset), h / 2);
            dstRect.set(waveBitmap.getWidth() - offset, h / 2, getWidth(), h);
            canvas.drawBitmap(waveBitmap, srcRect, dstRect, paint);
        }
        // The whole overlay is stretched to cover the full view.
        srcRect.set(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight());
        dstRect.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(overlayBitmap, srcRect, dstRect, paint);
    }
}
