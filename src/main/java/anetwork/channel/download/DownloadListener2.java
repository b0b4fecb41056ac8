/*
 * Callback contract for the end states of one download: completed, failed or cancelled.
 */
package anetwork.channel.download;

public interface DownloadListener2 {
    void onComplete();
    void onFailure();
    void onCancel();
}
