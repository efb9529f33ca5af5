package com.valranix.appconnect.sdk.util;

import com.valranix.appconnect.sdk.ApplicationContextProvider;

/**
 * Implementation of {@link SystemFeatureChecker} to access {@link
 * android.content.pm.PackageManager#hasSystemFeature(String)} according to {@link
 * android.content.pm.PackageManager} constants.
 *
 */
public final class AppConnectSystemFeatureChecker extends BaseSystemFeatureChecker implements
    SystemFeatureChecker {

    /**
     * All behaviour is inherited from BaseSystemFeatureChecker; this class only fixes the type and
     * is final.
     */
    public AppConnectSystemFeatureChecker(
        final ApplicationContextProvider applicationContextProvider,
        final BuildInfoProvider buildInfoProvider) {
        super(applicationContextProvider, buildInfoProvider);
    }
}
