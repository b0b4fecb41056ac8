package com.garnera.statisticalanalysis.core.config;

import com.garnera.statisticalanalysis.core.crypto.AesCrypto;

/**
 * 配置项
 */
public abstract class BaseConfig {

    /**
     * Each call builds a fresh AesCrypto, and the result is whatever AesCrypto returns, null
     * included.
     */
    private static byte[] encrypt(String content, String key) {
        return new AesCrypto().encrypt(content, key);
    }

    private static byte[] decrypt(byte[] data, String key) {
        return new AesCrypto().decrypt(data, key);
    }

    /**
     * Goes through the abstract isEnabled, so the subclass decides.
     */
    private boolean checkEnabled() {
        return isEnabled();
    }

    /**
     * Whether enable stat library or not.
     */
    public abstract boolean isEnabled();

    /**
     * Get host string.
     *
     * @return host string
     */
    public abstract String getHost();

    /**
     * Get max failure retry number.
     */
    public abstract int getMaxRetries();

    /**
     * Get interface path.
     *
     * @return interface path
     */
    public abstract String getPath();
}
