/*
 * Keeps the installed apps that have a newer version on the market server, split into an updatable
 * list and an ignored list. refreshAsync runs requestUpdates on a background thread. That method
 * posts the installed package names and version codes, filters the reply through
 * InstalledPackageCache and the stored ignore flags, and hands the result to
 * UpdateSuccessRunnable, or a failure to UpdateFailureRunnable, on the UI thread. Later, the
 * EventBus handlers edit the lists in place when the user toggles ignore or a package is removed
 * or replaced, and each change is announced with AppListChangedEvent.
 */
package cn.garnera.tool.market.update;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.HttpRequest;
import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.event.AppDetailEvent;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUpdateManager {
    /**
     * Set on the worker thread when a request starts and cleared only by UpdateSuccessRunnable or
     * UpdateFailureRunnable on the UI thread; while it is true, requestUpdates returns at once.
     */
    boolean checking = false;
    /**
     * Both lists are written only on the UI thread, by the result runnables and the
     * onEventMainThread handlers, and the getters return these same objects, not copies.
     */
    ArrayList<AppDetailEntity> updatableApps = new ArrayList<>();
    ArrayList<AppDetailEntity> ignoredApps = new ArrayList<>();
    boolean requestFailed = false;
    // Packages that are never reported to the update server
    public static Set<String> SYSTEM_PACKAGES;

    static {
        // Matched by exact package name in buildInstalledAppsJson; a package listed here is never
        // sent, so no update can be offered for it.
        SYSTEM_PACKAGES = new HashSet<>();
        SYSTEM_PACKAGES.add("com.android.soundrecorder");
        SYSTEM_PACKAGES.add("com.android.mms");
        SYSTEM_PACKAGES.add("com.android.browser");
        SYSTEM_PACKAGES.add("com.android.bluetooth");
        SYSTEM_PACKAGES.add("com.android.settings");
        SYSTEM_PACKAGES.add("com.android.calculator2");
        SYSTEM_PACKAGES.add("com.android.calendar");
        SYSTEM_PACKAGES.add("com.android.email");
        SYSTEM_PACKAGES.add("com.android.quicksearchbox");
    }

    protected AppUpdateManager() {
    }

    private static AppUpdateManager instance;

    /**
     * Lazily creates the one shared instance; synchronized so two first callers cannot each create
     * a manager.
     */
    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    /**
     * Builds {"data":[{"id":package,"version_code":code},...]} from every installed package except
     * SYSTEM_PACKAGES; one app com.x at version 7 gives
     * {"data":[{"id":"com.x","version_code":7}]}. A package whose put throws is left out and the
     * rest still go.
     */
    static byte[] buildInstalledAppsJson() {
        PackageManager packageManager = AppContext.getInstance().getPackageManager();
        List<PackageInfo> apps = packageManager.getInstalledPackages(0);
        JSONArray arr = new JSONArray();
        for (PackageInfo packageInfo : apps) {
            if (SYSTEM_PACKAGES.contains(packageInfo.packageName))
                continue;
            JSONObject object = new JSONObject();
            try {
                object.put("id", packageInfo.packageName);
                object.put("version_code", packageInfo.versionCode);
                arr.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("data", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBytes() with no charset argument uses the platform default encoding.
        return object.toString(). getBytes();
    }

    /**
     * Blocks on the network, which is why refreshAsync runs it off the UI thread; results reach
     * the shared fields only through runnables posted back to the UI thread.
     */
    void requestUpdates() {
        // Drops the call while a check is in flight; no path below clears the flag, only the
        // posted result runnable does.
        if (this.checking) {
            return;
        }
        this.requestFailed = false;
        this.checking = true;
        Type type = new AppDetailListType(this).getType();
        HttpRequest<ServerResponse<ArrayList<AppDetailEntity>>> request = new HttpRequest<ServerResponse<ArrayList<AppDetailEntity>>>(type);
        request.setUrl("http://android.api.appmarket.example/update");
        request.setMethod("POST");
        request.setEntity(new ByteArrayEntity(buildInstalledAppsJson()));
        Result<ServerResponse<ArrayList<AppDetailEntity>>> callResult = RequestExecutor.getInstance().execute(request);
        // Failure covers a failed call, no parsed body, a non-zero status or a null list; an empty
        // list counts as success and leaves both lists empty.
        if (!callResult.isSuccess() || callResult.data == null || callResult.data.status != 0 || callResult.data.data == null) {
            ThreadHelper.runOnUiThread(new UpdateFailureRunnable(this));
        } else {
            // Built in locals and handed over whole, so this worker thread never touches the
            // shared lists.
            ArrayList<AppDetailEntity> updatableApps = new ArrayList<>();
            ArrayList<AppDetailEntity> ignoredApps = new ArrayList<>();
            for (final AppDetailEntity item : callResult.data.data) {
                // Entries for packages missing from InstalledPackageCache are dropped, so the
                // cache must be registered first; otherwise every entry is discarded.
                if (InstalledPackageCache.getInstance().isInstalled(item.id)) {
                    // The per-package ignore flag written by onEventMainThread(AppDetailEvent)
                    // decides which list an offered app goes to.
                    if (PreferenceStore.getBoolean("app_ignore_update", item.id)) {
                        ignoredApps.add(item);
                    } else {
                        updatableApps.add(item);
                    }
                }
            }
            ThreadHelper.runOnUiThread(new UpdateSuccessRunnable(this, updatableApps, ignoredApps));
        }
    }

    /**
     * Subscribes to the default EventBus so both onEventMainThread handlers receive AppDetailEvent
     * and PackageChangeEvent on the main thread.
     */
    public final synchronized void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * Returns the live list, which later refreshes clear and refill on the UI thread.
     */
    public final ArrayList<AppDetailEntity> getUpdatableApps() {
        return updatableApps;
    }

    public final ArrayList<AppDetailEntity> getIgnoredApps() {
        return ignoredApps;
    }

    public final boolean isRequestFailed() {
        return requestFailed;
    }

    public final boolean isChecking() {
        return this.checking;
    }

    public final void refreshAsync() {
        ThreadHelper.runInBackground(new UpdateRequestRunnable(this));
    }

    /**
     * A true flag stores the ignore flag and moves the app from updatable to ignored; false
     * deletes the flag and moves it back. Only the first entry with a matching id is removed, and
     * AppListChangedEvent is posted in both cases.
     */
    public final void onEventMainThread(AppDetailEvent event) {
        if (event.getFlag()) {
            PreferenceStore.putBoolean("app_ignore_update", event.getDetail().id, true);
            this.ignoredApps.add(event.getDetail());
            for (final AppDetailEntity entityItem : updatableApps) {
                if (entityItem.id != null && entityItem.id.equals(event.getDetail().id)) {
                    // The break ends the for-each right after remove, before the iterator is used
                    // again; continuing would throw ConcurrentModificationException.
                    updatableApps.remove(entityItem);
                    break;
                }
            }
        } else {
            PreferenceStore.remove("app_ignore_update", event.getDetail().id);
            this.updatableApps.add(event.getDetail());
            for (final AppDetailEntity entityItem : ignoredApps) {
                if (entityItem.id != null && entityItem.id.equals(event.getDetail().id)) {
                    ignoredApps.remove(entityItem);
                    break;
                }
            }
        }
        EventBus.getDefault().post(new AppListChangedEvent());
    }

    /**
     * Only REMOVED and REPLACED are handled. The ignored list is searched only when nothing
     * matched in the updatable list, at most one entry is removed, and an event is posted only
     * when something was removed.
     */
    public final void onEventMainThread(PackageChangeEvent event) {
        if (event.getAction() == PackageAction.REMOVED) {
            boolean found = false;
            for (int i = 0; i < this.updatableApps.size(); i++) {
                if (event.getPackageInfo().packageName.equals(this.updatableApps.get(i).id)) {
                    this.updatableApps.remove(i);
                    EventBus.getDefault().post(new AppListChangedEvent());
                    AppLogger.warn("removed");
                    found = true;
                    break;
                }
            }
            if (!found) {
                for (int i = 0; i < this.ignoredApps.size(); i++) {
                    if (event.getPackageInfo().packageName.equals(this.ignoredApps.get(i).id)) {
                        this.ignoredApps.remove(i);
                        EventBus.getDefault().post(new AppListChangedEvent());
                        AppLogger.warn("removed");
                        break;
                    }
                }
            }
        } else if (event.getAction() == PackageAction.REPLACED) {
            boolean found = false;
            for (int i = 0; i < this.updatableApps.size(); i++) {
                // A replaced package leaves the list only once its new version reaches the offered
                // one: installed 12 against offered 12 removes the entry, while installed 11 keeps
                // it.
                if (event.getPackageInfo().packageName.equals(this.updatableApps.get(i).id) &&
                        event.getPackageInfo().versionCode >= this.updatableApps.get(i).version_code) {
                    this.updatableApps.remove(i);
                    EventBus.getDefault().post(new AppListChangedEvent());
                    AppLogger.warn("replaced");
                    found = true;
                    break;
                }
            }
            if (!found) {
                for (int i = 0; i < this.ignoredApps.size(); i++) {
                    if (event.getPackageInfo().packageName.equals(this.ignoredApps.get(i).id) &&
                            event.getPackageInfo().versionCode >= this.ignoredApps.get(i).version_code) {
                        this.ignoredApps.remove(i);
                        EventBus.getDefault().post(new AppListChangedEvent());
                        AppLogger.warn("replaced");
                        break;
                    }
                }
            }
        }
    }
}
