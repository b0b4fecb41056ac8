/*
 * Callback for a request whose byte body is ignored. It stores the timestamp given at construction
 * under "config"/"post_open_day" only when the HTTP status is 200. Errors leave the stored value
 * untouched.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.lib.util.PreferenceStore;

final class ConfigPostOpenDayCallback implements ResponseCallback<byte[]> {
    final MainFragment fragment;
    final long timestamp;

    ConfigPostOpenDayCallback(MainFragment fragment, long timestamp) {
        this.fragment = fragment;
        this.timestamp = timestamp;
    }

    /**
     * Repeats the logic of onResponse and is not called in this class.
     */
    private void logOpenDay(int statusCode) {
        if (statusCode == 200) {
            PreferenceStore.putLong("config", "post_open_day", this.timestamp);
        }
    }

    @Override
    public final void onResponse(int statusCode, byte[] result) {
        // Other statuses, such as 304 or 500, are not treated as success and write nothing.
        if (statusCode == 200) {
            PreferenceStore.putLong("config", "post_open_day", this.timestamp);
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
