package com.valranix.appconnect.sdk.apm;

/**
 * Whether the app's network requests are measured. Off unless the app turns it on; the remote
 * configuration must allow it too.
 */
public final class AppConnectAPMConfig {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public AppConnectAPMConfig setEnabled(final boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
