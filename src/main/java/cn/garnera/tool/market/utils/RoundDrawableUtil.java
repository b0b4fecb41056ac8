/*
 * Thin wrapper that builds rounded-rectangle selector backgrounds by passing the normal colour,
 * the pressed colour and the radius in pixels to BitmapUtils.
 */
package cn.garnera.tool.market.utils;

import android.graphics.drawable.Drawable;

import cn.garnera.lib.util.BitmapUtils;

/**
 * Rounded-rectangle backgrounds with a pressed colour, as BitmapUtils makes them.
 */
public final class RoundDrawableUtil {
    private RoundDrawableUtil() {
    }

    public static Drawable createRoundDrawable(int normalColor, int pressedColor, int radiusPx) {
        return BitmapUtils.createRoundRectSelector(normalColor, pressedColor, radiusPx);
    }
}
