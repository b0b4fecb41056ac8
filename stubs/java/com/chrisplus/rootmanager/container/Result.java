/* Stand-in for the Chrisplus RootManager library (com.chrisplus.rootmanager, not served by Maven Central):
 * the outcome of a root command or install, built with ResultBuilder. */
package com.chrisplus.rootmanager.container;

public class Result {

    public static final int COMMAND_SUCCESS = 90;
    public static final int COMMAND_FAILED = 91;
    public static final int COMMAND_FAILED_TIMEOUT = 92;
    public static final int COMMAND_FAILED_DENIED = 93;
    public static final int COMMAND_FAILED_INTERRUPTED = 94;
    public static final int FAILED = 409;
    public static final int INSTALL_SUCCESS = 80;
    public static final int INSTALL_FAILED = 81;
    public static final int INSTALL_FAILED_NOSPACE = 82;
    public static final int INSTALL_FAILED_WRONGCER = 83;

    private final int statusCode;
    private final String message;

    Result(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The command's output, or a description of the failure. */
    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return statusCode == COMMAND_SUCCESS || statusCode == INSTALL_SUCCESS;
    }

    public static class ResultBuilder {
        private int statusCode = FAILED;
        private String message = "failed";

        public ResultBuilder() {
        }

        private ResultBuilder set(int code, String msg) {
            statusCode = code;
            message = msg;
            return this;
        }

        public ResultBuilder setCommandSuccess() {
            return set(COMMAND_SUCCESS, "command success");
        }

        public ResultBuilder setCommandFailed() {
            return set(COMMAND_FAILED, "command failed");
        }

        public ResultBuilder setCommandFailedTimeout() {
            return set(COMMAND_FAILED_TIMEOUT, "command timed out");
        }

        public ResultBuilder setCommandFailedDenied() {
            return set(COMMAND_FAILED_DENIED, "root permission denied");
        }

        public ResultBuilder setCommandFailedInterrupted() {
            return set(COMMAND_FAILED_INTERRUPTED, "command interrupted");
        }

        public ResultBuilder setFailed() {
            return set(FAILED, "failed");
        }

        public ResultBuilder setInstallSuccess() {
            return set(INSTALL_SUCCESS, "install success");
        }

        public ResultBuilder setInstallFailed() {
            return set(INSTALL_FAILED, "install failed");
        }

        public ResultBuilder setInstallFailedNoSpace() {
            return set(INSTALL_FAILED_NOSPACE, "install failed: no space");
        }

        public ResultBuilder setInstallFailedWrongCer() {
            return set(INSTALL_FAILED_WRONGCER, "install failed: wrong certificate or container");
        }

        public ResultBuilder setCustomMessage(String msg) {
            message = msg;
            return this;
        }

        public Result build() {
            return new Result(statusCode, message);
        }
    }
}
