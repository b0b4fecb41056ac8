/*
 * Wraps a root-shell library for package installs, system file deletion and root checks. The
 * static methods hand commands straight to the library's own RootManager singleton. The instance
 * methods, on this class's lazily created singleton, start a root shell, attach an InstallCallback
 * or RootCheckCallback, and wait for it to finish. Results flow back through a
 * Result.ResultBuilder that the install callback fills, or through the static rootGranted flag
 * that the root check callback sets and probeRoot clears before each run.
 */
package cn.garnera.tool.market.utils.shell;

import android.text.TextUtils;

import com.chrisplus.rootmanager.container.Result;
import com.chrisplus.rootmanager.container.Shell;
import com.chrisplus.rootmanager.exception.PermissionException;
import com.chrisplus.rootmanager.utils.RootUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

public final class RootManager {

    private static RootManager instance;
    private boolean rootChecked = false;

    private RootManager() {
    }

    public static synchronized RootManager getInstance() {
        if (instance == null) {
            instance = new RootManager();
        }
        return instance;
    }

    /**
     * run a shell command with root permission
     * @param command 命令
     * @return 命令执行结果
     */
    public static Result runCommand(String command) {
        return com.chrisplus.rootmanager.RootManager.getInstance().runCommand(command);
    }

    /**
     * 删除指定的文件，要求/system/可读写且文件存在
     * @param path 文件路径
     * @return 命令执行结果
     */
    public static Result deleteSystemFile(String path) {
        com.chrisplus.rootmanager.RootManager root = com.chrisplus.rootmanager.RootManager.getInstance();
        RootUtils.checkUIThread();
        final Result.ResultBuilder builder = new Result.ResultBuilder();
        // The checks short-circuit in order: an empty path returns failure without remounting, and
        // a failed remount of /system/ as read-write returns failure before the file is checked.
        if (TextUtils.isEmpty(path) 
        		|| !com.chrisplus.rootmanager.RootManager.remount("/system/", "rw") 
        		|| !new File(path).exists()) {
            return builder.setFailed().build();
        } else {
            // 转义单引号, 防止路径被当作shell命令解析
            return root.runCommand("rm '" + path.replace("'", "'\\''") + "'");
        }
    }
    
    public static boolean isRootGranted() {
        return com.chrisplus.rootmanager.RootManager.getInstance().obtainPermission();
    }

    private Result installAuto(String path) {
        // The mode "auto" matches neither ex nor in, so no location flag is added.
        return installPackage(path, "auto");
    }

    public final Result installPackage(String path, String mode) {
    	RootUtils.checkUIThread();
        final Result.ResultBuilder builder = new Result.ResultBuilder();
        if (TextUtils.isEmpty(path)) {
            return builder.setFailed().build();
        } else {
            String cmd = "pm install -r ";
            if (RootUtils.isNeedPathSDK()) {
                // Some devices need the library path set before pm will run under root; the
                // condition is decided by RootUtils.isNeedPathSDK().
                cmd = "LD_LIBRARY_PATH=/vendor/lib:/system/lib pm install -r ";
            }
            if (!TextUtils.isEmpty(mode)) {
                // e.g. mode "EX" gives pm install -r -s 'path', "in" gives -f, and any other or
                // empty mode adds no flag; equalsIgnoreCase makes the match case-insensitive.
                if (mode.equalsIgnoreCase("ex")) {
                    // The flag goes before the path, as pm reads its options first.
                    cmd = cmd + "-s ";
                } else if (mode.equalsIgnoreCase("in")) {
                    cmd = cmd + "-f ";
                }
            }
            // 路径加引号并转义单引号, 防止被当作shell命令解析
            cmd = cmd + "'" + path.replace("'", "'\\''") + "'";

            final StringBuilder sb = new StringBuilder();
            InstallCallback shellCallback = new InstallCallback(this, new String[]{cmd}, sb, builder);
            try {
                // The shell is waited on before build, so the state InstallCallback writes into
                // builder is read afterwards; each exception type maps to its own command-failed
                // state.
                Shell.startRootShell().add(shellCallback).waitForFinish();
            } catch (InterruptedException e) {
                e.printStackTrace();
                builder.setCommandFailedInterrupted();
            } catch (IOException e) {
                e.printStackTrace();
                builder.setCommandFailed();
            } catch (TimeoutException e) {
                e.printStackTrace();
                builder.setCommandFailedTimeout();
            } catch (PermissionException e) {
                e.printStackTrace();
                builder.setCommandFailedDenied();
            }
            return builder.build();
        }
    }
    
    private long lastCheckTime = -1;

    /**
     * 检查是否有root权限, 结果缓存10分钟
     */
    public final boolean hasRootAccess() {
        // 600 * 1000 ms is ten minutes. Because a false result leaves rootChecked false, only a
        // positive result is cached; after a failed check every call probes again.
        if (!rootChecked || lastCheckTime < 0 || System.currentTimeMillis() - lastCheckTime > (600 * 1000)) {
            rootChecked = probeRoot();
            lastCheckTime = System.currentTimeMillis();
        }
        return rootChecked;
    }

    static boolean rootGranted = false;

    private boolean probeRoot() {
        boolean result = false;
        // The shared flag is cleared first so a true left from an earlier probe cannot carry into
        // this one; on any exception result stays false.
        rootGranted = false;
        RootCheckCallback shellCallback = new RootCheckCallback(this, "id");
        try {
            Shell.startRootShell().add(shellCallback).waitForFinish();
            result = rootGranted;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (PermissionException e) {
            e.printStackTrace();
        }
        return result;
    }
}
