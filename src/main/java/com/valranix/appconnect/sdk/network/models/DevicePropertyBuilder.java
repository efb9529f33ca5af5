/*
 * Reads the current device and app values from the two managers and packs them into a
 * DeviceProperty. Each build call queries the managers again, so the result reflects the state at
 * that moment.
 */
package com.valranix.appconnect.sdk.network.models;

import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.device.Resolution;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;

public final class DevicePropertyBuilder {
    private final AppConnectDeviceManager deviceManager;
    private final AppConnectPackageManager packageManager;

    public DevicePropertyBuilder(final AppConnectDeviceManager deviceManager,
                                 final AppConnectPackageManager packageManager) {
        this.deviceManager = deviceManager;
        this.packageManager = packageManager;
    }

    /**
     * Arguments are passed by position to match the DeviceProperty constructor. The platform is
     * fixed to "ANDROID", and the category is "TABLET" when the device manager reports a tablet
     * and "PHONE" otherwise.
     */
    public DeviceProperty build() {
        // Holds the device resolution so it is read only once, then either converted with toString
        // or passed as null when the device has none.
        Resolution resolution;

        return new DeviceProperty(deviceManager.getTimezone(),
                deviceManager.getLanguage(),
                deviceManager.getNetworkCountry(),
                packageManager.getAppVersionName(),
                String.valueOf(packageManager.getAppVersionCode()),
                packageManager.getAppPackageName(),
                "ANDROID",
                deviceManager.isTablet() ? "TABLET" : "PHONE",
                deviceManager.getDeviceBrand(),
                deviceManager.getDeviceModel(),
                deviceManager.getDeviceOSVersion(),
                packageManager.getAppConnectSdkVersion(),
                deviceManager.getDeviceCarrier(),
                deviceManager.getFramework(),
                deviceManager.getDeviceOrientation(),
                (resolution = deviceManager.getDevice().getResolution()) != null ? resolution.toString() : null);
    }
}
