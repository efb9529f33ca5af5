package com.ralnoro.mkt.mobile.sdk.beacon;

import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;

import java.util.List;

/**
 * Makes the scans the SDK schedules.
 */
public final class BeaconScanFactory {

    private BeaconScanFactory() {
    }

    public static BeaconScan newBeaconScan(List<SimpleBeacon> beacons, String appEventName, BeaconScanListener listener) {
        return new BeaconScan(beacons, appEventName, listener);
    }
}
