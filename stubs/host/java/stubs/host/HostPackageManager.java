/* Stand-in for the phone's package manager, on top of Robolectric's ShadowApplicationPackageManager: the hidden
 * freeStorageAndNotify (both forms) empties every app's cache (the PackageStats given to the shadow) and answers its
 * observer, as the system does (Robolectric's shadows do nothing and leave the observer waiting). Installed for every
 * test by src/test/resources/robolectric.properties. */
package stubs.host;

import android.app.ApplicationPackageManager;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class HostPackageManager extends ShadowApplicationPackageManager {

    /** How many times the system was asked to free storage. */
    static int freeRequests;

    @Resetter
    public static void reset() {
        ShadowApplicationPackageManager.reset();
        freeRequests = 0;
    }

    @Override
    @Implementation
    protected void freeStorageAndNotify(long freeStorageSize, IPackageDataObserver observer) {
        freeStorageAndNotify(null, freeStorageSize, observer);
    }

    @Override
    @Implementation
    protected void freeStorageAndNotify(String volumeUuid, long freeStorageSize, IPackageDataObserver observer) {
        freeRequests++;
        Map<String, PackageStats> stats = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
        // Every cache is emptied whatever freeStorageSize asks for, and with no CLEAR_APP_CACHE
        // check; Android deletes caches only until that much space is free.
        for (PackageStats s : stats.values()) {
            s.cacheSize = 0;
            s.externalCacheSize = 0;
        }
        if (observer != null) {
            try {
                observer.onRemoveCompleted(null, true);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
