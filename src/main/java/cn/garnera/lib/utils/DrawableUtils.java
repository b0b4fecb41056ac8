package cn.garnera.lib.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.garnera.lib.appbase.AppUtils;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * 圆角矩形背景: 填充色solidColor, 1dp描边strokeColor, 圆角radius(px)
     */
    public static Drawable createBackground(int solidColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setStroke(AppUtils.dipToPx(1), strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
