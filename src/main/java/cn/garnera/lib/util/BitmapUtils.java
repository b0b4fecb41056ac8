/*
 * Decodes, reshapes and wraps images for display. Each decode helper reads the image bounds first,
 * picks a power-of-two sample size with calculateInSampleSize, then decodes for real, optionally
 * rotating and center-cropping to the requested size. Other helpers render a Drawable into a
 * Bitmap, encode a Bitmap as PNG bytes, and cut a bitmap to a mask or a circle with SRC_IN
 * compositing. The rest build StateListDrawable selectors whose pressed variant is registered
 * before the default one. No state is shared between calls.
 */
package cn.garnera.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.ThumbnailUtils;

import cn.garnera.lib.appbase.BufferSizes;

public final class BitmapUtils{
    /**
     * Returns a power of two for BitmapFactory.Options.inSampleSize, or 1 when the requested size
     * is not positive or the image already fits.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0)
            return inSampleSize;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles while both halved dimensions still exceed the request: for 4000x3000 into
            // 500x500, halves 1500 and 2000 pass at 1 and 2, but 1500/4 is 375, so this stops at
            // 4.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
            long totalPixels = (width * height) / (inSampleSize * inSampleSize);
            // Further caps the pixel count at twice the requested area; 4000x3000 at 4 is
            // 750,000 pixels, over 500,000, so it doubles until under, ending at 8.
            long totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels > totalReqPixelsCap) {
                totalPixels /= 4;
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * A zero degree returns the same instance; otherwise a new filtered, rotated bitmap is
     * returned and the source is left untouched.
     */
    private static Bitmap rotateBitmap(Bitmap bmp, int degree) {
        if (degree != 0){
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            Matrix mtx = new Matrix();
            mtx.postRotate(degree);
            bmp = Bitmap.createBitmap(bmp, 0, 0, w, h, mtx, true);
        }
        return bmp;
    }

    private static byte[] compressToPng(Bitmap oldBitmap) {
        byte[] out = null;
        // A null bitmap returns null without allocating a stream.
        if (oldBitmap != null) {
            ByteStream bytes = new ByteStream(BufferSizes.largeCache, 20*1024);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            oldBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            out = bytes.toByteArray();
            IoUtils.closeQuietly(bytes);
        }
        return out;
    }

    /**
     * Drawable -> Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Drawables without intrinsic size such as ColorDrawable report -1; they are drawn at 1x1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // Opaque drawables get RGB_565, two bytes per pixel with no alpha; anything else keeps
        // alpha in ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the caller's drawable so that it fills the whole bitmap when drawn.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a new ARGB bitmap the size of bitmap, showing its pixels only where the mask
     * drawable has alpha; the input bitmap is not modified.
     */
    private static Bitmap applyMask(Drawable mask, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(output);
        Paint mPaint = new Paint();
        Rect mRect = new Rect(0, 0, width, height);

        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        // Clears the new canvas to fully transparent so areas the mask doesn't cover stay
        // transparent.
        mCanvas.drawARGB(0, 0, 0, 0);
        mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        mPaint.setColor(0xff424242);
        mask.setBounds(0, 0, width, height);
        // The mask is drawn first, with its own paint, so it becomes the destination that SRC_IN
        // keeps.
        mask.draw(mCanvas);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect draws the whole bitmap, scaled to the full output rect.
        mCanvas.drawBitmap(bitmap, null, mRect, mPaint);
        return output;
    }

    /**
     * A null drawable gives null, since both helpers pass null through.
     */
    private static byte[] drawableToPngBytes(Drawable drawable) {
        return compressToPng(drawableToBitmap(drawable));
    }

    private static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight, boolean withCrop) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixel memory, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (withCrop)
            return ThumbnailUtils.extractThumbnail(bitmap, reqWidth, reqHeight);
        return bitmap;
    }

    /**
     * Same two-pass decode as decodeSampledFile, with rotation applied before the crop so the crop
     * works on the rotated orientation.
     */
    private static Bitmap decodeSampledFileRotated(String filePath, int reqWidth, int reqHeight, boolean withCrop, int degree) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // These null checks cover a file that fails to decode; the null result is then returned as
        // is.
        if (bitmap != null)
            bitmap = rotateBitmap(bitmap, degree);
        if (bitmap != null && withCrop)
            return ThumbnailUtils.extractThumbnail(bitmap, reqWidth, reqHeight);
        return bitmap;
    }

    /**
     * Decodes only data[offset, offset+length), using the same bounds-then-sampled passes as the
     * file version.
     */
    private static Bitmap decodeSampledBytes(byte[] data, int offset, int length, int reqWidth, int reqHeight, boolean withCrop) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, offset, length, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length, options);
        if (withCrop)
            return ThumbnailUtils.extractThumbnail(bitmap, reqWidth, reqHeight);
        return bitmap;
    }

    /**
     * image info, without loading bitmap memory
     * @param filePath String
     * @return Point x-width,y-height
     */
    private static Point getImageSize(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // If the file can't be decoded, BitmapFactory leaves both dimensions at -1.
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * create a selectable round icon
     */
    public static Drawable createOvalSelector() {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable normal = new ShapeDrawable(ovalShape);
        // Translucent black overlays: alpha 0x40 normally and a darker 0x60 when pressed, over
        // whatever lies beneath.
        int normalColor = 0x40000000;
        Paint nonpt = normal.getPaint();
        nonpt.setColor(normalColor);
        StateListDrawable res = new StateListDrawable();
        ShapeDrawable pressed = new ShapeDrawable(ovalShape);
        int pressedColor = 0x60000000;
        Paint ptp = pressed.getPaint();
        ptp.setColor(pressedColor);
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state, so pressed must be added first.
        res.addState(new int[]{android.R.attr.state_pressed}, pressed);
        res.addState(new int[]{}, normal);
        return res;
    }

    private static Drawable createColorSelector(int normalColor, int pressedColor) {
        ColorDrawable normal = new ColorDrawable(normalColor);
        ColorDrawable pressed = new ColorDrawable(pressedColor);
        StateListDrawable res = new StateListDrawable();
        // When both colors are equal only the default state is added, since a pressed entry would
        // look the same.
        if (pressedColor != normalColor)
            res.addState(new int[]{android.R.attr.state_pressed}, pressed);
        res.addState(new int[]{}, normal);
        return res;
    }

    /**
     * create a selectable round rect icon
     *
     * @param radius corner radius
     */
    public static Drawable createRoundRectSelector(int normalColor, int pressedColor, float radius) {
        // RoundRectShape takes an x and a y radius for each of the four corners, so the one radius
        // fills all eight slots.
        float[] corners = {radius, radius, radius, radius, radius, radius, radius, radius};
        // With a null inset the inner radii are ignored, so the shape is a solid rounded rect.
        RoundRectShape roundRect = new RoundRectShape(corners, null, corners);
        ShapeDrawable normal = new ShapeDrawable(roundRect);
        Paint nonpt = normal.getPaint();
        nonpt.setColor(normalColor);
        StateListDrawable res = new StateListDrawable();
        if (pressedColor != normalColor) {
            ShapeDrawable pressed = new ShapeDrawable(roundRect);
            Paint ptp = pressed.getPaint();
            ptp.setColor(pressedColor);
            res.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        res.addState(new int[]{}, normal);
        return res;
    }

    /**
     * create a selectable round rect icon
     *
     * @param outerRadii radius
     */
    private static Drawable createRoundRectSelectorArr(int normalColor, int pressedColor, float[] outerRadii) {
        // outerRadii needs at least eight values, an x and a y radius for each corner, or
        // RoundRectShape throws.
        RoundRectShape roundRect = new RoundRectShape(outerRadii, null, outerRadii);
        ShapeDrawable normal = new ShapeDrawable(roundRect);
        Paint nonpt = normal.getPaint();
        nonpt.setColor(normalColor);
        StateListDrawable res = new StateListDrawable();
        if (pressedColor != normalColor) {
            ShapeDrawable pressed = new ShapeDrawable(roundRect);
            Paint ptp = pressed.getPaint();
            ptp.setColor(pressedColor);
            res.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        res.addState(new int[]{}, normal);
        return res;
    }

    /**
     * Unlike calculateInSampleSize, this gives the rounded larger ratio, not a power of two:
     * 4000x3000 into 500x500 yields height 6 and width 8, so 8.
     */
    private static int calculateSampleSizeRatio(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Returns a square ARGB bitmap holding a circle of the source with transparent corners; the
     * square's side is the smaller dimension.
     */
    private static Bitmap toCircle(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        float left, top, right, bottom;
        float widthF;

        // Tall or square images keep the top width-by-width square, so the top rows are used, not
        // the center.
        if (width <= height) {
            // 画布为正方形
            widthF = width;
            top = 0;
            bottom = widthF;
            left = 0;
            right = widthF;
            height = width;
        } else {
            // 宽图：水平居中裁剪
            widthF = height;
            // For 300x200, left is 50 and right 250, giving the centered 200x200 square.
            left = (width - height) / 2;
            top = 0;
            right = width - left;
            bottom = widthF;
            width = height;
        }
        // Integer division rounds odd sides down: a side of 201 gives radius 100.
        float radius = (int) widthF / 2;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect dst = new Rect(0, 0, width, height);
        RectF rect = new RectF(dst);
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(0xff424242);
        // A rounded rect whose corner radius is half its side draws as a circle, which becomes the
        // SRC_IN mask for the next draw.
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, src, dst, paint);

        return output;
    }
}
