package com.valranix.appconnect.sdk.autocollect;

/**
 * Whether component interactions (clicks, toggles, text changes, swipes) are collected by
 * themselves. Off unless the app turns it on.
 */
public final class AppConnectAutoCaptureConfig {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public AppConnectAutoCaptureConfig setEnabled(final boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
