/*
 * Creates one instance of each device-related component eagerly in the constructor and exposes
 * them as public final fields, so every holder of this object shares the same instances. Only the
 * crash reporting module and the network and location collectors receive the application context
 * provider; the rest are built without arguments.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.ApplicationContextProvider;

public final class DeviceComponents {
    public final CrashReportingModule crashReportingModule;
    public final DeviceInfoCollector deviceInfoProvider;
    public final NetworkInfoCollector networkInfoProvider;
    public final BatteryInfoCollector batteryInfoProvider;
    public final StorageInfoCollector storageInfoProvider;
    public final RootDetector rootDetector;
    public final LocationInfoCollector locationProvider;

    public DeviceComponents(final ApplicationContextProvider applicationProvider) {
        crashReportingModule = new CrashReportingModule(applicationProvider);
        deviceInfoProvider = new DeviceInfoCollector();
        networkInfoProvider = new NetworkInfoCollector(applicationProvider);
        batteryInfoProvider = new BatteryInfoCollector();
        storageInfoProvider = new StorageInfoCollector();
        rootDetector = new RootDetector();
        locationProvider = new LocationInfoCollector(applicationProvider);
    }
}
