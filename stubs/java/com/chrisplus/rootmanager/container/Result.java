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

    Result(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == COMMAND_SUCCESS || statusCode == INSTALL_SUCCESS;
    }

    public static class ResultBuilder {
        private int statusCode = FAILED;

        public ResultBuilder() {
        }

        private ResultBuilder set(int code) {
            statusCode = code;
            return this;
        }

        public ResultBuilder setCommandSuccess() {
            return set(COMMAND_SUCCESS);
        }

        public ResultBuilder setCommandFailed() {
            return set(COMMAND_FAILED);
        }

        public ResultBuilder setCommandFailedTimeout() {
            return set(COMMAND_FAILED_TIMEOUT);
        }

        public ResultBuilder setCommandFailedDenied() {
            return set(COMMAND_FAILED_DENIED);
        }

        public ResultBuilder setCommandFailedInterrupted() {
            return set(COMMAND_FAILED_INTERRUPTED);
        }

        public ResultBuilder setFailed() {
            return set(FAILED);
        }

        public ResultBuilder setInstallSuccess() {
            return set(INSTALL_SUCCESS);
        }

        public ResultBuilder setInstallFailed() {
            return set(INSTALL_FAILED);
        }

        public ResultBuilder setInstallFailedNoSpace() {
            return set(INSTALL_FAILED_NOSPACE);
        }

        public ResultBuilder setInstallFailedWrongCer() {
            return set(INSTALL_FAILED_WRONGCER);
        }

        public Result build() {
            return new Result(statusCode);
        }
    }
}
