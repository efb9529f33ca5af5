package com.valranix.appconnect.sdk.push;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility methods for AppConnect Push Services
 */
public final class AppConnectPushServiceUtil {

    /**
     * Removes sdkKey from given map and returns its value.
     * Returns null when sdkKey is not available
     */
    public static String popSdkKey(Map<String, String> data) {
        // These pop methods change the caller's map. On an unmodifiable map, remove throws
        // UnsupportedOperationException.
        String sdkKey = data.get("sdkKey");
        data.remove("sdkKey");
        return sdkKey;
    }

    /**
     * Removes source from given map and returns its value.
     * Returns null when source is not available
     */
    public static String popSource(Map<String, String> data) {
        String source = data.get("source");
        data.remove("source");
        return source;
    }

    /**
     * Returns true only if source is Connect
     */
    public static boolean isSourceConnect(String source) {
        // This is null-safe and case-sensitive: only the exact string "Connect" matches.
        return "Connect".equals(source);
    }

    /**
     * Removes pushMessageType from given map and returns its value.
     * Returns "STANDARD" when pushMessageType is not available
     */
    public static String popPushMessageType(Map<String, String> data) {
        String eventType = data.get("pushMessageType");
        data.remove("pushMessageType");

        // A missing key and a null value both give "STANDARD".
        return eventType != null ? eventType : "STANDARD";
    }

    /**
     * Returns all entries of given map whose key starts with "p." (Key without "p.")
     */
    public static HashMap<String, String> extractParameters(Map<String, String> data) {
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getKey().startsWith("p.")) {
                // The two-character prefix is stripped, so "p.title" becomes "title" and "p."
                // alone becomes an empty key. Matching entries are copied, not removed from data.
                params.put(entry.getKey().substring(2), entry.getValue());
            }
        }
        return params;
    }

    private AppConnectPushServiceUtil() {
    }
}
