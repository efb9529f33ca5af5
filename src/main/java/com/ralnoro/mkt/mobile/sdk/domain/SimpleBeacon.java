package com.ralnoro.mkt.mobile.sdk.domain;

/**
 * A beacon registered with a geofence region: its UUID and, when set, its major and minor.
 */
public class SimpleBeacon {

    private String uuid;
    private Short major;
    private Short minor;

    public SimpleBeacon() {
    }

    public SimpleBeacon(String uuid, Short major, Short minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public String getUuid() {
        return uuid;
    }

    public Short getMajor() {
        return major;
    }

    public Short getMinor() {
        return minor;
    }
}
