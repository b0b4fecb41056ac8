/*
 * Empty marker event that NetworkReceiver posts after each connectivity broadcast.
 */
package cn.garnera.lib.network;

public final class NetworkChangeEvent {

    public NetworkChangeEvent() {
    }
}
