/*
 * Checks once, at class load, whether android.app.ActionBar exists, and only then creates a
 * HoneycombProxy. Each static method forwards to the proxy when one exists; otherwise it does
 * nothing or returns false.
 */
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

public class Honeycomb {

    private static HoneycombProxy proxy = getNewProxy();

    private static HoneycombProxy getNewProxy() {
        HoneycombProxy ret = null;
        // Any exception from the lookup leaves the proxy null, so running() reports false.
        try {
            Class.forName("android.app.ActionBar");
            ret = new HoneycombProxy();
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean running() {
        return proxy != null;
    }

    public static void setLoadWithOverviewMode(WebView webView) {
        if (running()) {
            proxy.setLoadWithOverviewMode(webView);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        if (running()) {
            proxy.setViewAlpha(view, alpha);
        }
    }

    public static boolean showActionBar(Activity activity, boolean show) {
        if (running()) {
            return proxy.showActionBar(activity, show);
        } else {
            return false;
        }
    }
}
