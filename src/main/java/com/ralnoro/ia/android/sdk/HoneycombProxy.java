/*
 * Calls WebView, View and ActionBar methods directly; Honeycomb creates it only after confirming
 * that the ActionBar class exists.
 */
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

public class HoneycombProxy {
    public void setLoadWithOverviewMode(WebView webView) {
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    public void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * Returns whether the action bar was showing before the change, or false when the activity has
     * no action bar.
     */
    public boolean showActionBar(Activity activity, boolean show) {

        boolean oldvalue = false;
        if (activity.getActionBar() != null) {
            oldvalue = activity.getActionBar().isShowing();

            if (show) {
                activity.getActionBar().show();

            } else {
                activity.getActionBar().hide();
            }
        }
        return oldvalue;
    }
}
