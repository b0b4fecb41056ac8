package cn.garnera.tool.market.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

/**
 * 加速模糊工具类
 */
public class BlurUtils {
    private static final String TAG = BlurUtils.class.getSimpleName();

    private BlurUtils() {
    }

    /**
     * Makes a mutable ARGB_8888 copy; the input bitmap is left unchanged.
     */
    private static Bitmap copyToArgb(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Blurs with RenderScript; when that fails, falls back to the Java box blur.
     */
    public static Bitmap blur(Bitmap bitmap, Context context) {
        Bitmap result = blurBitmap(bitmap, context);
        return result != null ? result : BitmapBlur.blur(bitmap, 25, false);
    }

    /**
     * Returns a blurred copy and never changes the input. Returns null on a RenderScript runtime
     * error, so callers must handle null and fall back themselves.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context) {
        // getConfig() can be null for some bitmap formats; the copy is mutable so copyTo can write
        // into it.
        Bitmap result = bitmap.copy(bitmap.getConfig(), true);
        // ScriptIntrinsicBlur is created with U8_4 below, which needs 4-byte pixels, so RGB_565
        // input is converted to ARGB_8888 first.
        if (result.getConfig() == Bitmap.Config.RGB_565) {
            result = copyToArgb(result);
        }
        try {
            //Create renderscript
            RenderScript rs = RenderScript.create(context);

            //Create allocation from Bitmap
            Allocation allocation = Allocation.createFromBitmap(rs, result, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            //Create allocation with the same type
            Allocation blurredAllocation = Allocation.createTyped(rs, allocation.getType());
            //Create script
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            //Set blur radius (maximum 25.0)
            blurScript.setRadius(25.0f);
            //Set input for script
            blurScript.setInput(allocation);
            //Call script for output allocation
            blurScript.forEach(blurredAllocation);

            //Copy script result into bitmap
            blurredAllocation.copyTo(result);
            // The RenderScript context and allocations are not destroyed here and are left to
            // garbage collection.
            return result;
        } catch (RSRuntimeException e) {
            Log.e(TAG, "RenderScript known error : https://code.google.com/p/android/issues/detail?id=71347 continue with the FastBlur approach.");
            // Only RSRuntimeException is caught; other exceptions propagate to the caller.
            return null;
        }
    }
}
