/*
 * An empty package-private final class that declares no members.
 */
package anetwork.channel.download;

final class EmptyHolder {
}
