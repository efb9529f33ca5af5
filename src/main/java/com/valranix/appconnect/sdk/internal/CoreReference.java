package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.AppConnectCore;

/**
 * A struct to hold {@link AppConnectCore} reference.
 */
public final class CoreReference {

    /**
     * Holds one AppConnectCore reference that cannot be reassigned after construction.
     */
    public final AppConnectCore core;

    public CoreReference(final AppConnectCore core) {
          this.core = core;
    }
}
