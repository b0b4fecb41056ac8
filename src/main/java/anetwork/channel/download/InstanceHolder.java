/*
 * Holds the shared DownloadManager, created once when this class is first loaded.
 */
package anetwork.channel.download;

final class InstanceHolder {
    static DownloadManager defaultInstance = new DownloadManager((byte) 0);

    private InstanceHolder() {
    }
}
