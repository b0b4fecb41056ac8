package cn.garnera.tool.market.utils.shell;

import android.text.TextUtils;

import com.chrisplus.a.a.e;
import com.chrisplus.a.a.g;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Singleton; instance methods depend on per-instance root-check caching state.
 */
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
    public static com.chrisplus.a.a.c_2 runCommand(String command) {
        // Delegates to the shared shell instance and returns its result object unchanged.
        return com.chrisplus.a.b_2.a().a(command);
    }

    /**
     * 删除指定的文件，要求/system/可读写且文件存在
     * @param path 文件路径
     * @return 命令执行结果
     */
    public static com.chrisplus.a.a.c_2 deleteSystemFile(String path) {
        com.chrisplus.a.b_2 root = com.chrisplus.a.b_2.a();
        com.chrisplus.a.c.c_2.a();
        final e builder = new e();
        // Returns the builder's default result without running anything when the path is empty,
        // /system/ cannot be remounted read-write, or the file is missing.
        if (TextUtils.isEmpty(path) 
        		|| !com.chrisplus.a.b_2.a("/system/", "rw") 
        		|| !new File(path).exists()) {
            return builder.k().l();
        } else {
            // 转义单引号, 防止路径被当作shell命令解析
            return root.a("rm '" + path.replace("'", "'\\''") + "'");
        }
    }
    
    public static boolean isRootGranted() {
        return com.chrisplus.a.b_2.a().b();
    }

    private com.chrisplus.a.a.c_2 installAuto(String path) {
        return installPackage(path, "auto");
    }

    public final com.chrisplus.a.a.c_2 installPackage(String path, String mode) {
    	com.chrisplus.a.c.c_2.a();
        final e builder = new e();
        if (TextUtils.isEmpty(path)) {
            return builder.k().l();
        } else {
            String cmd = "pm install -r ";
            if (com.chrisplus.a.c.c_2.c()) {
                // Some devices need the library path set before pm will run under root; the
                // condition is decided by c_2.c().
                cmd = "LD_LIBRARY_PATH=/vendor/lib:/system/lib pm install -r ";
            }
            // 路径加引号并转义单引号, 防止被当作shell命令解析
            cmd = cmd + "'" + path.replace("'", "'\\''") + "'";
            if (!TextUtils.isEmpty(mode)) {
                if (mode.equalsIgnoreCase("ex")) {
                    // The flag is appended with no space after the closing quote, so it is glued
                    // to the quoted path.
                    cmd = cmd + "-s ";
                } else if (mode.equalsIgnoreCase("in")) {
                    cmd = cmd + "-f ";
                }
            }

            final StringBuilder sb = new StringBuilder();
            InstallCallback shellCallback = new InstallCallback(this, new String[]{cmd}, sb, builder);
            try {
                // Output lines go into sb through the callback, which sets the result on builder
                // when the command finishes.
                g.a().a(shellCallback).b();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Each exception type sets a distinct failure state on the builder before the
                // common return.
                builder.c();
            } catch (IOException e) {
                e.printStackTrace();
                builder.d();
            } catch (TimeoutException e) {
                e.printStackTrace();
                builder.a();
            } catch (com.chrisplus.a.b.a_2 e) {
                e.printStackTrace();
                builder.b();
            }
            return builder.l();
        }
    }
    
    private long lastCheckTime = -1;

    /**
     * 检查是否有root权限, 结果缓存10分钟
     */
    public final boolean hasRootAccess() {
        // Re-probes when unchecked, never timed, or older than 600 * 1000 ms (10 minutes); a false
        // result is re-probed on every call because rootChecked stays false.
        if (!rootChecked || lastCheckTime < 0 || System.currentTimeMillis() - lastCheckTime > (600 * 1000)) {
            rootChecked = probeRoot();
            lastCheckTime = System.currentTimeMillis();
        }
        return rootChecked;
    }

    /**
     * Static and shared: written by RootCheckCallback while a probe runs and reset at the start of
     * each probe.
     */
    static boolean rootGranted = false;

    private boolean probeRoot() {
        boolean result = false;
        // Reset first so a result left by an earlier probe cannot leak into this one.
        rootGranted = false;
        RootCheckCallback shellCallback = new RootCheckCallback(this, "id");
        try {
            g.a().a(shellCallback).b();
            // Read only after the command completes without exception; any exception leaves result
            // false.
            result = rootGranted;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (com.chrisplus.a.b.a_2 e) {
            e.printStackTrace();
        }
        return result;
    }
}
