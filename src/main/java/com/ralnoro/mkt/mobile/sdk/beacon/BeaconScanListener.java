package com.ralnoro.mkt.mobile.sdk.beacon;

/**
 * Told when a scan finds one of the beacons it looks for.
 */
public interface BeaconScanListener {
    void newBeaconInRange(String appEventName, Beacon beacon);
}
