/*
 * Holds process-wide channel switches in static volatile fields, so any thread reads the latest
 * value without locking; all of them start as true. init creates a DefaultConfigListener and
 * starts it. setListener replaces a listener by stopping the old one before starting the new one.
 * Several setters are private and can only be called from inside this class. setSslEnabled also
 * passes the value on to AwcnConfig, while setSslVerification changes HttpSslUtil's verifier and
 * socket factory and stores nothing here.
 */
package anetwork.channel.config;

import anet.channel.AwcnConfig;
import anet.channel.util.HttpSslUtil;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class ChannelConfig {
    private static volatile ConfigListener sessionListener;
    private static volatile boolean sslEnabled = true;
    private static volatile boolean hostnameVerify = true;
    private static volatile boolean certVerify = true;
    private static volatile boolean sslCache = true;
    private static volatile boolean debugMode = true;

    public static void init() {
        sessionListener = new DefaultConfigListener();
        sessionListener.start();
    }

    /**
     * Stops the current listener, then starts and stores the replacement; passing null only stops
     * the old one and leaves no listener.
     */
    private static void setListener(ConfigListener listener) {
        if(sessionListener != null) {
            sessionListener.stop();
        }

        if(listener != null) {
            listener.start();
        }

        sessionListener = listener;
    }

    public static boolean isSslEnabled() {
        return sslEnabled;
    }

    private static void setSslEnabled(boolean enabled) {
        // The local flag and AwcnConfig are written one after the other, so a concurrent reader
        // may briefly see them differ.
        ChannelConfig.sslEnabled = enabled;
        AwcnConfig.setSSLEnabled(enabled);
    }

    public static boolean isHostnameVerify() {
        return hostnameVerify;
    }

    // false installs the permissive verifier and socket factory, true restores the defaults
    private static void setSslVerification(boolean enabled) {
        if(!enabled) {
            HttpSslUtil.setHostnameVerifier(HttpSslUtil.ALLOW_ALL_HOSTNAME_VERIFIER);
            HttpSslUtil.setSslSocketFactory(HttpSslUtil.TRUST_ALL_SSL_SOCKET_FACTORY);
        } else {
            HttpSslUtil.setHostnameVerifier((HostnameVerifier)null);
            HttpSslUtil.setSslSocketFactory((SSLSocketFactory)null);
        }

    }

    public static boolean isCertVerify() {
        return certVerify;
    }

    private static void setCertVerify(boolean enabled) {
        ChannelConfig.certVerify = enabled;
    }

    public static boolean isSslCache() {
        return sslCache;
    }

    private static void setSslCache(boolean enabled) {
        ChannelConfig.sslCache = enabled;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setHostnameVerify(boolean enabled) {
        hostnameVerify = enabled;
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }
}
