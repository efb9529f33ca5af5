package com.valranix.appconnect.sdk.util;

import android.content.pm.PackageManager;

import com.valranix.appconnect.sdk.ApplicationContextProvider;

/**
 * Reads system features from the package manager of the application context.
 */
public abstract class BaseSystemFeatureChecker implements SystemFeatureChecker {

    protected final ApplicationContextProvider applicationContextProvider;
    protected final BuildInfoProvider buildInfoProvider;

    protected BaseSystemFeatureChecker(final ApplicationContextProvider applicationContextProvider,
                                       final BuildInfoProvider buildInfoProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.buildInfoProvider = buildInfoProvider;
    }

    @Override
    public boolean hasWebView() {
        final PackageManager packageManager = applicationContextProvider.getContext().getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
