/*
 * Empty marker event posted by ActivityStack when it sets its foreground flag.
 */
package cn.garnera.lib.network;

public final class AppStateEvent {
}
