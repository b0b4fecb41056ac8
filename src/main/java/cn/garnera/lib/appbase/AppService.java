/*
 * Keeps the CPU awake with a partial wake lock for as long as callers hold references, which are
 * counted through intents sent to this started service. The static helpers build intents that the
 * system delivers to onStartCommand. Start and stop carry an id, so each id counts at most once.
 * The new action adds an unnamed reference, and any unrecognised action removes one. When the
 * count reaches zero, the lock is released and the service stops itself.
 */
package cn.garnera.lib.appbase;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import cn.garnera.lib.util.AppLogger;

import java.util.HashSet;
import java.util.Set;

public class AppService extends Service {

    private static final String ACTION_NEW = "new";
    private static final String ACTION_RELEASE = "release";
    private static final String EXTRA_ID = "id";
    private static final String ACTION_START = "start";
    private static final String ACTION_STOP = "stop";
    /**
     * Outstanding references: one for each id in activeIds plus one for each new action. The lock
     * is created only while this is zero.
     */
    private int refCount = 0;

    private PowerManager.WakeLock wakeLock;
    /**
     * Ids that have been started and not yet stopped. A second start with the same id is ignored,
     * and a stop for an id not in the set changes nothing.
     */
    private Set<String> activeIds = new HashSet<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no action to count, so the service returns without touching
        // refCount.
        if (intent == null) return START_NOT_STICKY;

        String action = intent.getAction();

        if (ACTION_NEW.equals(action)) {
            // Acquire before incrementing, because acquireWakeLock only creates a lock while
            // refCount is still zero.
            acquireWakeLock();
            refCount++;
        } else if (ACTION_START.equals(action)) {
            String id = intent.getStringExtra(EXTRA_ID);
            if (!activeIds.contains(id)) {
                acquireWakeLock();
                activeIds.add(id);
                refCount++;
            }
        } else if (ACTION_STOP.equals(action)) {
            String id = intent.getStringExtra(EXTRA_ID);
            if (activeIds.contains(id)) {
                refCount--;
                activeIds.remove(id);
            }
        } else {
            // Any action other than new, start or stop, including release, drops one reference
            // without checking an id.
            refCount--;
        }

        // Example: start("a") moves refCount from 0 to 1 and takes the lock. A later stop("a")
        // moves it back to 0, so the lock is released and the service stops.
        if (refCount == 0) {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
                AppLogger.warn("wakelock = null");
            }
            stopSelf();
        }

        return START_NOT_STICKY;
    }

    private void acquireWakeLock() {
        // Creates and acquires the lock only when no reference exists and none is held, so
        // repeated acquisitions share one lock.
        if (refCount == 0 && wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, AppService.class.getSimpleName());
            wakeLock.acquire();
            AppLogger.warn("wakelock acquire");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static void sendRelease(Context context) {
        Intent i = new Intent(context, AppService.class);
        i.setAction(ACTION_RELEASE);
        context.startService(i);
    }

    public static void start(Context context, String id) {
        Intent i = new Intent(context, AppService.class);
        i.setAction(ACTION_START);
        i.putExtra(EXTRA_ID, id);
        context.startService(i);
    }

    public static void stop(Context context, String id) {
        Intent i = new Intent(context, AppService.class);
        i.setAction(ACTION_STOP);
        i.putExtra(EXTRA_ID, id);
        context.startService(i);
    }

    private static void sendNew(Context context) {
        Intent i = new Intent(context, AppService.class);
        i.setAction(ACTION_NEW);
        context.startService(i);
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
            AppLogger.warn("wakelock = null");
        }
    }
}
