/* Stand-in for the Chrisplus RootManager library (com.chrisplus.rootmanager, not served by Maven Central):
 * thrown when the root shell cannot be had (no su binary, or su did not give uid 0). */
package com.chrisplus.rootmanager.exception;

public class PermissionException extends Exception {

    public PermissionException(String message) {
        super(message);
    }
}
