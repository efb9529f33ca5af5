package com.valranix.appconnect.sdk.util;

import android.net.Uri;

/**
 * Helpers for content urls.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * @return the last path segment of the url, or null when it has none
     */
    public static String getFileNameFromUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getLastPathSegment();
    }

    /**
     * @return true when the url's path ends with .html or .htm
     */
    public static boolean isHtml(final String url) {
        final String fileName = getFileNameFromUrl(url);
        if (fileName == null) {
            return false;
        }
        final String lower = fileName.toLowerCase(java.util.Locale.US);
        return lower.endsWith(".html") || lower.endsWith(".htm");
    }
}
