package com.valranix.appconnect.sdk.core.sdkstate;

import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;

/**
 * Tells whether the SDK may work, as the remote configuration in force says.
 */
public final class SdkStateClient {

    private final RemoteConfig remoteConfig;

    public SdkStateClient(final RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public boolean isSdkEnabled() {
        return remoteConfig.isSdkEnabled();
    }
}
