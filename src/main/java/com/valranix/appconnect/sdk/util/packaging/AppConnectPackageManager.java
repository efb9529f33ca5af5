package com.valranix.appconnect.sdk.util.packaging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valranix.appconnect.sdk.ApplicationContextProvider;

/**
 * Reads the host application's package details and the SDK's own version.
 */
public class AppConnectPackageManager {

    /** Version of this SDK, sent with every request and event. */
    public static final String SDK_VERSION = "1.0.0";

    private final ApplicationContextProvider contextProvider;

    public AppConnectPackageManager(final ApplicationContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    private PackageInfo getPackageInfo() {
        final Context context = contextProvider.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getAppPackageName() {
        return contextProvider.getContext().getPackageName();
    }

    public String getAppVersionName() {
        final PackageInfo info = getPackageInfo();
        return info == null ? null : info.versionName;
    }

    public long getAppVersionCode() {
        final PackageInfo info = getPackageInfo();
        return info == null ? -1 : info.getLongVersionCode();
    }

    public String getAppConnectSdkVersion() {
        return SDK_VERSION;
    }
}
