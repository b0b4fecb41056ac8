/*
 * Handles the reply to the launch-statistics request by decrypting the body with
 * LaunchStatReporter's key and logging it as UTF-8 text; errors are logged as warnings.
 */
package cn.garnera.tool.market.utils;

import cn.garnera.lib.net.request.HttpRequest;
import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.lib.util.AppLogger;

import com.garnera.statisticalanalysis.core.crypto.AesCrypto;

final class LaunchCallback implements ResponseCallback<byte[]> {
    final LaunchStatReporter owner;
    final HttpRequest request;

    LaunchCallback(LaunchStatReporter owner, HttpRequest request) {
        this.owner = owner;
        this.request = request;
    }

    /**
     * Any failure in decryption or text decoding is printed and swallowed, so nothing reaches the
     * request executor. The text is logged only when a request was supplied.
     */
    private void handleResult(byte[] data) {
        try {
            byte[] decrypted = new AesCrypto().decrypt(data,
                    LaunchStatReporter.ENCRYPT_KEY);
            if (this.request != null) {
                String str = new String(decrypted, "UTF-8");
                AppLogger.warn("result: " + str, new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        AppLogger.warn("onError: " + error, new Object[0]);
    }

    /**
     * The status code is ignored, and every body goes through decryption.
     */
    @Override
    public void onResponse(int code, byte[] data) {
        handleResult(data);
    }
}
