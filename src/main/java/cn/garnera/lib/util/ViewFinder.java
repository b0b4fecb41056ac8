package cn.garnera.lib.util;

import android.view.View;

/**
 * findViewById并转换为所需的View类型
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T find(View parent, int id) {
        return findChildView(parent, id);
    }

    public static <T extends View> T findView(View parent, int id) {
        return findChildView(parent, id);
    }
}
