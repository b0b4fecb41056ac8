/*
 * Appends URL-encoded query parameters to a URL; every public method is an alias of addArgs.
 */
package cn.garnera.lib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * URL参数拼接
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * 把参数以k=v&k2=v2(UTF-8编码)拼接到url后; url已含?时以&接续
     */
    public static String addArgs(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Starts with ? unless the URL already has one. For example, /p?x=1 with a=b c gives
        // /p?x=1&a=b+c, because URLEncoder turns spaces into +.
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Parameters follow the map's iteration order; a null key or value is sent as the
                // text null.
                sb.append(separator)
                        .append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch is not expected; if it ran, the URL built
            // so far would be returned.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String appendParams(String url, Map<String, String> params) {
        return addArgs(url, params);
    }

    public static String get(String url, Map<String, String> params) {
        return addArgs(url, params);
    }

    public static String buildUrl(String url, Map<String, String> params) {
        return addArgs(url, params);
    }

    public static String addParams(String url, Map<String, String> params) {
        return addArgs(url, params);
    }

    /**
     * 同一地址在ApiUrls中以addArgs拼接, 不带签名参数; 签名算法无从得知, 这里同样拼接
     */
    public static String buildSignedUrl(String url, Map<String, String> params) {
        return addArgs(url, params);
    }
}
