/* Stand-in for the Chrisplus RootManager library (com.chrisplus.rootmanager, not served by Maven Central):
 * a root shell on the device's su binary, run for real. Without an su binary in the usual Android places, or
 * when su does not give uid 0, startRootShell reports permission denied. */
package com.chrisplus.rootmanager.container;

import com.chrisplus.rootmanager.exception.PermissionException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.TimeoutException;

public final class Shell {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};
    private static final String END_MARK = "__ROOT_SHELL_END__";
    private static final long START_TIMEOUT_MS = 20000;

    private static Shell rootShell;

    private final Process process;
    private final Writer input;
    private final BufferedReader output;

    private Shell(Process process) {
        this.process = process;
        this.input = new OutputStreamWriter(process.getOutputStream());
        this.output = new BufferedReader(new InputStreamReader(process.getInputStream()));
    }

    /** The su binary of the device, or null. */
    public static String findSu() {
        for (String path : SU_PATHS) {
            if (new File(path).canExecute()) {
                return path;
            }
        }
        return null;
    }

    /** Opens (once) the shared root shell and checks that it runs as uid 0. */
    public static synchronized Shell startRootShell() throws IOException, TimeoutException, PermissionException {
        if (rootShell != null && rootShell.isAlive()) {
            return rootShell;
        }
        String su = findSu();
        if (su == null) {
            throw new PermissionException("no su binary");
        }
        Shell shell = new Shell(new ProcessBuilder(su).redirectErrorStream(true).start());
        final StringBuilder idOutput = new StringBuilder();
        Command check = new Command("id") {
            @Override
            public void onUpdate(int cmdId, String message) {
                idOutput.append(message);
            }

            @Override
            public void onFinished(int cmdId) {
            }
        };
        shell.add(check);
        try {
            if (!check.awaitFor(START_TIMEOUT_MS)) {
                shell.close();
                throw new TimeoutException("su did not answer");
            }
        } catch (InterruptedException e) {
            shell.close();
            throw new IOException(e);
        }
        if (!idOutput.toString().contains("uid=0")) {
            shell.close();
            throw new PermissionException("su denied");
        }
        rootShell = shell;
        return shell;
    }

    boolean isAlive() {
        try {
            process.exitValue();
            return false;
        } catch (IllegalThreadStateException e) {
            return true;
        }
    }

    /** Runs the command's lines in this shell on a worker thread; the command reports its output and end. */
    public Command add(final Command command) {
        Thread worker = new Thread("root-shell-" + command.id) {
            @Override
            public void run() {
                synchronized (Shell.this) {
                    int code = -1;
                    try {
                        for (String line : command.commands) {
                            input.write(line + "\n");
                        }
                        input.write("echo " + END_MARK + " $?\n");
                        input.flush();
                        String line;
                        while ((line = output.readLine()) != null) {
                            int mark = line.indexOf(END_MARK);
                            if (mark >= 0) {
                                if (mark > 0) {
                                    command.onUpdate(command.id, line.substring(0, mark));
                                }
                                code = Integer.parseInt(line.substring(mark + END_MARK.length()).trim());
                                break;
                            }
                            command.onUpdate(command.id, line);
                        }
                    } catch (IOException | NumberFormatException e) {
                        code = -1;
                    } finally {
                        command.finish(code);
                    }
                }
            }
        };
        worker.setDaemon(true);
        worker.start();
        return command;
    }

    public void close() {
        try {
            input.write("exit\n");
            input.flush();
        } catch (IOException ignored) {
        }
        process.destroy();
        synchronized (Shell.class) {
            if (rootShell == this) {
                rootShell = null;
            }
        }
    }
}
