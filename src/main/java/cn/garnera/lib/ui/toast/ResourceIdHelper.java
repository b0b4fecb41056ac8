/*
 * Turns a dotted resource name such as a.R.drawable.icon into an id by looking up the last segment
 * as the name and the one before it as the type in the app's package. Names that are too short or
 * lack R third from the end give 0.
 */
package cn.garnera.lib.ui.toast;

import android.content.Context;

public class ResourceIdHelper {
    private static final String TAG = ResourceIdHelper.class.getSimpleName();

    private static int getResourceId(Context context, String className) {
        int id = 0;
        String[] strs = className.split("\\.");
        if (strs.length < 3) {
            return id;
        }
        String str = strs[strs.length - 3];
        if (!str.equals("R")) {
            return id;
        }
        return context.getResources().getIdentifier(strs[strs.length - 1], strs[strs.length - 2], context.getPackageName());
    }
}
