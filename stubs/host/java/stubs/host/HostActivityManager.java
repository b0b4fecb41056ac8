/* Stand-in for the phone's activity manager, on top of Robolectric's ShadowActivityManager: a process has the
 * memory (PSS) the test gave it, and killBackgroundProcesses really ends a package's processes. Installed for every
 * test by src/test/resources/robolectric.properties; tests set the phone up through Phone. */
package stubs.host;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(ActivityManager.class)
public class HostActivityManager extends ShadowActivityManager {

    /** PSS in KiB by pid. */
    static final Map<Integer, Integer> pss = new HashMap<>();
    /** Every package killed, in order. */
    static final List<String> killed = new ArrayList<>();

    @Resetter
    public static void reset() {
        ShadowActivityManager.reset();
        pss.clear();
        killed.clear();
    }

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            Integer kb = pss.get(pids[i]);
            // Only otherPss is filled, so getTotalPss is the test's figure, where Android splits
            // PSS into dalvik, native and other parts.
            infos[i].otherPss = kb == null ? 0 : kb;
        }
        return infos;
    }

    @Override
    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        super.killBackgroundProcesses(packageName);
        killed.add(packageName);
        List<ActivityManager.RunningAppProcessInfo> running = getRunningAppProcesses();
        if (running == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> left = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo info : running) {
            // Any process listing the package goes, whatever its importance; Android ends only
            // background ones.
            if (Arrays.asList(info.pkgList).contains(packageName)) {
                pss.remove(info.pid);
            } else {
                left.add(info);
            }
        }
        setProcesses(left);
    }
}
