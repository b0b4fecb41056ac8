/*
 * Finds non-system apps other than this one whose broadcast receivers answer a fixed set of boot,
 * connectivity, power, phone and package actions, and sorts them into enabled and disabled lists.
 * registerReceivers runs once per action and fills receiverMap by package. scanAutoStartApps then
 * asks PackageManager for each receiver's enabled setting and builds one TaskRecord per package.
 * receiverMap is an instance field that is never cleared, so a second scan on the same object adds
 * to the first scan's entries, and a package once marked not all-disabled stays so.
 */
package cn.garnera.tool.market.cleaner;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.selection.TaskRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 扫描设备上已安装的广播接收器
 */
public final class ReceiverScanner {

    // 按包名Map存储接收器信息
    private Map<String, ReceiverInfo> receiverMap = new HashMap<String, ReceiverInfo>();
    /**
     * Package actions appear in both sets: they are queried once here without data, and again
     * through packageActions with a package-scheme data URI.
     */
    private static Set<String> bootActions = new HashSet<String>();
    private static Set<String> packageActions = new HashSet<String>();
    static {
        packageActions.add(Intent.ACTION_PACKAGE_ADDED);
        packageActions.add(Intent.ACTION_PACKAGE_REMOVED);
        packageActions.add(Intent.ACTION_PACKAGE_REPLACED);
        packageActions.add(Intent.ACTION_PACKAGE_CHANGED);

        bootActions.add(Intent.ACTION_BOOT_COMPLETED);
        bootActions.add(Intent.ACTION_PACKAGE_ADDED);
        bootActions.add(Intent.ACTION_PACKAGE_REMOVED);
        bootActions.add(Intent.ACTION_PACKAGE_REPLACED);
        bootActions.add(Intent.ACTION_PACKAGE_CHANGED);
        bootActions.add(ConnectivityManager.CONNECTIVITY_ACTION);
        bootActions.add(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        bootActions.add(WifiManager.WIFI_STATE_CHANGED_ACTION);
        bootActions.add("com.sec.android.intent.action.HOME_RESUME");
        bootActions.add(Intent.ACTION_POWER_CONNECTED);
        bootActions.add(Intent.ACTION_POWER_DISCONNECTED);
        bootActions.add(Intent.ACTION_USER_PRESENT);
        bootActions.add(Intent.ACTION_NEW_OUTGOING_CALL);
        bootActions.add(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        bootActions.add("android.intent.action.ANY_DATA_STATE");
        bootActions.add(Intent.ACTION_TIME_CHANGED);
        bootActions.add(Intent.ACTION_MEDIA_MOUNTED);
        bootActions.add(Intent.ACTION_MEDIA_EJECT);
        bootActions.add(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    /**
     * Receivers found under several actions share one entry per package; their class names
     * collapse into single keys in componentStates, and each matching action is added to actions.
     */
    private void registerReceivers(PackageManager packageManager, Intent intent, String action) {

        // GET_DISABLED_COMPONENTS: also return receivers that are disabled.
        List<ResolveInfo> autoStartApps = packageManager.queryBroadcastReceivers(intent,
                PackageManager.GET_DISABLED_COMPONENTS);

        for (int i = 0; i < autoStartApps.size(); i++) {
            ResolveInfo resolveInfo = autoStartApps.get(i);
            ApplicationInfo info = resolveInfo.activityInfo.applicationInfo;

            if ((ApplicationInfo.FLAG_SYSTEM & info.flags) != 0)
                continue;

            if (info.packageName.equals(AppContext.getInstance().getPackageName())) {
                continue;
            }

            ReceiverInfo component;
            String pkgName = info.packageName;

            if (receiverMap.containsKey(pkgName)) {
                component = receiverMap.get(pkgName);
            } else {
                component = new ReceiverInfo();
                receiverMap.put(pkgName, component);
            }

            component.actions.add(action);
            // 0 is a placeholder; scanAutoStartApps overwrites it with the real enabled setting.
            component.componentStates.put(resolveInfo.activityInfo.name, 0);
        }
    }

    public ReceiverScanResult scanAutoStartApps(Context context) {
        PackageManager packageManager = context.getPackageManager();

        // bootActions is a HashSet, so the query order is unspecified; this does not change the
        // result because entries merge by package.
        Iterator iterator = bootActions.iterator();
        while (iterator.hasNext()) {
            String action = (String) iterator.next();
            Intent intent = new Intent();
            intent.setAction(action);
            registerReceivers(packageManager, intent, action);
        }

        iterator = packageActions.iterator();
        while (iterator.hasNext()) {
            String action = (String) iterator.next();
            Intent intent = new Intent();
            intent.setAction(action);
            // Receivers whose intent filter declares a data scheme only match intents that carry
            // data, so the package actions are repeated with a package-scheme URI to reach them.
            intent.setData(Uri.parse("package://"));
            registerReceivers(packageManager, intent, action);
        }

        ReceiverScanResult result = new ReceiverScanResult();
        Iterator it = receiverMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();

            String pkgName = (String) entry.getKey();
            Map<String, Integer> components = ((ReceiverInfo) entry.getValue()).componentStates;
            Iterator iter = components.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry compoentEntry = (Map.Entry) iter.next();
                ComponentName component = new ComponentName(pkgName, (String) compoentEntry.getKey());
                // Only COMPONENT_ENABLED_STATE_DISABLED counts as disabled; the default state or
                // any other value clears allDisabled, so a package goes to disabledApps only when
                // each of its receivers is explicitly disabled.
                compoentEntry.setValue(packageManager.getComponentEnabledSetting(component));
                if (packageManager.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    ((ReceiverInfo) entry.getValue()).allDisabled = false;
                }
            }
            TaskRecord task = new TaskRecord();
            // The TaskRecord carries the package name in path, the app label in name (falling back
            // to the package name), and the ReceiverInfo in task.
            task.path = (String) entry.getKey();
            try {
                task.name = packageManager.getPackageInfo(pkgName, 0).applicationInfo.loadLabel(
                        packageManager).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                task.name = pkgName;
            }
            task.task = (ReceiverInfo) entry.getValue();
            if (((ReceiverInfo) entry.getValue()).allDisabled) {
                result.disabledApps.add(task);
            } else {
                result.enabledApps.add(task);
            }
        }
        // Both lists follow HashMap iteration order, which is unspecified.
        return result;
    }
}
