package com.valranix.appconnect.sdk.analytics.screentracking;

/**
 * Whether activities are tracked as screens by themselves; fragments and dialogs are tracked
 * when the app reports them.
 */
public final class AppConnectScreenTrackingConfig {

    private volatile boolean defaultActivityTrackingEnabled;

    public boolean isDefaultActivityTrackingEnabled() {
        return defaultActivityTrackingEnabled;
    }

    public AppConnectScreenTrackingConfig setDefaultActivityTrackingEnabled(final boolean enabled) {
        this.defaultActivityTrackingEnabled = enabled;
        return this;
    }
}
