/*
 * Wraps one AppConnectCore in a final field that PushTokenUpdateStrategy reads when it collects
 * the push token event.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.AppConnectCore;

/**
 * Holds the AppConnectCore instance.
 */
public final class CoreHolder {

    public final AppConnectCore core;

    public CoreHolder(AppConnectCore core) {
        this.core = core;
    }
}
