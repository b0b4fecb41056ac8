/* Stand-in for the Chrisplus RootManager library (com.chrisplus.rootmanager, not served by Maven Central):
 * root permission, commands and remount through the real su binary (see container.Shell); on a device
 * without su every call reports denial. */
package com.chrisplus.rootmanager;

import com.chrisplus.rootmanager.container.Command;
import com.chrisplus.rootmanager.container.Result;
import com.chrisplus.rootmanager.container.Shell;
import com.chrisplus.rootmanager.exception.PermissionException;
import com.chrisplus.rootmanager.utils.RootUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

public final class RootManager {

    private static RootManager instance;

    private RootManager() {
    }

    public static synchronized RootManager getInstance() {
        if (instance == null) {
            instance = new RootManager();
        }
        return instance;
    }

    /** Asks su for root; true when a root shell (uid 0) could be opened. */
    public boolean obtainPermission() {
        try {
            return Shell.startRootShell() != null;
        } catch (IOException | TimeoutException | PermissionException e) {
            return false;
        }
    }

    /** Runs one command as root; the result tells whether it exited with status 0. */
    public Result runCommand(String command) {
        RootUtils.checkUIThread();
        Result.ResultBuilder builder = new Result.ResultBuilder();
        try {
            Command cmd = Shell.startRootShell().add(new Command(command) {
                @Override
                public void onUpdate(int id, String message) {
                }

                @Override
                public void onFinished(int id) {
                }
            });
            cmd.waitForFinish();
            if (cmd.getExitCode() == 0) {
                builder.setCommandSuccess();
            } else {
                builder.setCommandFailed();
            }
        } catch (PermissionException e) {
            builder.setCommandFailedDenied();
        } catch (TimeoutException e) {
            builder.setCommandFailedTimeout();
        } catch (InterruptedException e) {
            builder.setCommandFailedInterrupted();
        } catch (IOException e) {
            builder.setCommandFailed();
        }
        return builder.build();
    }

    /**
     * Remounts the file system holding path with the given mount type ("rw" or "ro").
     */
    public static boolean remount(String path, String mountType) {
        String mountPoint = findMountPoint(path);
        if (mountPoint == null) {
            return false;
        }
        return getInstance().runCommand("mount -o remount," + mountType + " '" + mountPoint.replace("'", "'\\''")
                + "'").isSuccess();
    }

    private static String findMountPoint(String path) {
        String best = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/mounts"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ");
                if (parts.length > 1 && path.startsWith(parts[1])
                        && (best == null || parts[1].length() > best.length())) {
                    best = parts[1];
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return best;
    }
}
