/*
 * Tracks the device's active network as a type (none, mobile or WiFi) plus, for mobile, a speed
 * class. init stores the context, reads the current state once, then registers a NetworkReceiver
 * for connectivity broadcasts. The receiver calls updateNetworkState on each change, so
 * networkType and mobileSubtype hold the result of the last broadcast or of the init read. Queries
 * such as isConnected only compare these cached fields and make no system call.
 */
package cn.garnera.lib.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class NetworkMonitor {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;

    public static final int MOBILE_SPEED_UNKNOWN = 0;
    public static final int MOBILE_SPEED_2G = 1;
    public static final int MOBILE_SPEED_3G = 2;
    public static final int MOBILE_SPEED_4G = 3;

    private static NetworkMonitor instance;

    private Context context;

    private NetworkReceiver receiver;

    private ConnectivityManager connectivityManager;

    /**
     * Stays NETWORK_NONE, so isConnected returns false, until init has run.
     */
    private int networkType = NETWORK_NONE;

    /**
     * Holds a MOBILE_SPEED_* value. It is written only on non-WiFi connections and keeps its old
     * value otherwise, which is why each isMobile check also tests networkType.
     */
    private int mobileSubtype = 0;

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public final void init(Context cxt) {
        context = cxt;

        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // The state is read before the receiver is registered, so queries are valid right after
        // init, before any broadcast arrives.
        updateNetworkState();

        receiver = new NetworkReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver() {
        // Valid only after init has registered the receiver.
        context.unregisterReceiver(receiver);
    }

    private ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    public final boolean isConnected() {
        return networkType != NETWORK_NONE;
    }

    private boolean isWifi() {
        return networkType == NETWORK_WIFI;
    }

    private boolean isMobile2G() {
        return networkType == NETWORK_MOBILE && mobileSubtype == MOBILE_SPEED_2G;
    }

    private boolean isMobile3G() {
        return networkType == NETWORK_MOBILE && mobileSubtype == MOBILE_SPEED_3G;
    }

    private boolean isMobile4G() {
        return networkType == NETWORK_MOBILE && mobileSubtype == MOBILE_SPEED_4G;
    }

    final void updateNetworkState() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A network that is present but not yet connected counts as none.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = NETWORK_WIFI;
            } else {
                // Any connected type other than WiFi is recorded as mobile and given a speed class
                // from its subtype.
                networkType = NETWORK_MOBILE;
                mobileSubtype = toMobileSpeed(networkInfo.getSubtype());
            }
        } else {
            networkType = NETWORK_NONE;
        }
    }

    /**
     * Maps a TelephonyManager subtype to a speed class. For example, NETWORK_TYPE_LTE gives
     * MOBILE_SPEED_4G (3), while a subtype not listed falls to default and gives
     * MOBILE_SPEED_UNKNOWN (0).
     */
    private static int toMobileSpeed(int subType) {
        switch (subType) {
        // 2g
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN: {
                return MOBILE_SPEED_2G;
            }

            // 3g
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP: {
                return MOBILE_SPEED_3G;
            }

            // 4g
            case TelephonyManager.NETWORK_TYPE_LTE: {
                return MOBILE_SPEED_4G;
            }

            default: {
                return MOBILE_SPEED_UNKNOWN;
            }
        }
    }

    /**
     * Walks every network interface and its addresses and returns, as text, the first IPv4 address
     * that is not loopback. It returns null when nothing matches or when listing the interfaces
     * throws.
     */
    private static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces(); e
                    .hasMoreElements();) {
                NetworkInterface ni = e.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = ni.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }
}
