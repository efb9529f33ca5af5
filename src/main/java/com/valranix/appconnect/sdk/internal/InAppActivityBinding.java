package com.valranix.appconnect.sdk.internal;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * Closes a custom in-app message shown as a banner over an activity: the banner is dismissed and
 * the activity stays.
 */
public final class InAppActivityBinding extends ActivityFinisher {

    private final PopupWindow banner;

    public InAppActivityBinding(final Activity activity, final PopupWindow banner) {
        super(activity);
        this.banner = banner;
    }

    @Override
    public void finish() {
        if (banner.isShowing()) {
            banner.dismiss();
        }
    }
}
