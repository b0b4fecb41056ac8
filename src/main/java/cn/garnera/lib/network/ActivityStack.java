/*
 * Process-wide singleton that keeps opened activities on a stack and tracks a foreground flag. It
 * posts an AppStateEvent on the default EventBus when onAppForeground sets the flag, or when
 * refreshForegroundState finds the app not in the foreground.
 */
package cn.garnera.lib.network;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Stack;

public final class ActivityStack {

    private static ActivityStack instance;

    private boolean inForeground = false;

    private Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Lazily creates the single instance; it is synchronized so that concurrent first calls share
     * one object.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    protected ActivityStack() {
    }

    public final void pushActivity(Context activity) {
        // The context must be an Activity, or the cast throws ClassCastException.
        activityStack.push((Activity) activity);
    }

    private static void onCreateHook() {
    }

    private static void onDestroyHook() {
    }

    private static void onPauseHook() {

    }

    public final void onAppForeground() {
        // Repeated calls while already in the foreground post no further event.
        if (!inForeground) {
            inForeground = true;
            EventBus.getDefault().post(new AppStateEvent());
        }
    }

    public final void refreshForegroundState(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        String packgeName = context.getApplicationContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // A null process list counts as not in the foreground.
        boolean isInForeground = false;
        if (appProcesses != null) {
            for (RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packgeName)
                        && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isInForeground = true;
                    break;
                }
            }
        }

        // Only the not-foreground case is acted on, and it posts an event on every such call.
        // Finding the process in the foreground leaves the flag as it was.
        if (!isInForeground) {
            inForeground = false;
            EventBus.getDefault().post(new AppStateEvent());
        }
    }

    private boolean isInForeground() {
        return inForeground;
    }

    public final void removeActivity(Context activity) {
        activityStack.remove((Activity) activity);
    }
}
