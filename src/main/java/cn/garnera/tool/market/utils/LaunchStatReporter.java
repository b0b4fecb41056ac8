/*
 * Sends one encrypted launch report each time isEnabled is called. The report is a JSON info
 * string, AES-encrypted with ENCRYPT_KEY and posted asynchronously through RequestExecutor.
 * LaunchCallback receives the reply and decrypts it with the same key.
 */
package cn.garnera.tool.market.utils;

import org.apache.http.entity.ByteArrayEntity;

import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.HttpRequest;
import cn.garnera.tool.market.cleaner.StatusReporter;

import com.garnera.statisticalanalysis.core.config.DefaultConfig;
import com.garnera.statisticalanalysis.core.crypto.AesCrypto;

/**
 * Apps launch 上报
 *
 */
public final class LaunchStatReporter extends DefaultConfig {

    public static final String ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";

    public static final String STATUS_OK = "OK";

    /**
     * Each call has the side effect of enqueuing a new report request. It returns true at once,
     * whatever happens to the send.
     */
    @Override
    public final boolean isEnabled() {
        String jsonInfo = StatusReporter.buildInfoJson();

        byte[] encryptBody = new AesCrypto().encrypt(jsonInfo, ENCRYPT_KEY);

        HttpRequest request = new HttpRequest();
        request.setMethod("POST");
        request.addHeader("Content-Type", "application/octet-stream");
        request.setUrl("http://stats.example/capi/v3/launch");
        request.setEntity(new ByteArrayEntity(encryptBody));
        request.prepare();
        request.setCallback(new LaunchCallback(this, request));

        RequestExecutor.getInstance().enqueue(request);

        return true;
    }
}
