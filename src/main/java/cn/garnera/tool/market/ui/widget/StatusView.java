/*
 * View with no content whose height is pinned to the status bar height while its width follows the
 * parent.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;

public class StatusView extends View {
    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The measured height is set exactly to the status bar height.
        int statusH = AppUtils.getStatusBarHeight();
        int sdkInt = Build.VERSION.SDK_INT;

        int specSize = widthMeasureSpec;
        int specSize1 = statusH;
        int specMode1 = MeasureSpec.EXACTLY;
        // The width spec passes through unchanged; the height spec becomes EXACTLY, so
        // layout_height values such as wrap_content are overridden.
        super.onMeasure(specSize, MeasureSpec.makeMeasureSpec(specSize1, specMode1));
    }
}
