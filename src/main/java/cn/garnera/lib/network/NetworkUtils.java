/*
 * Package-private class that declares no members.
 */
package cn.garnera.lib.network;

final class NetworkUtils {
}
