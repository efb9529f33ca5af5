package com.ralnoro.mkt.mobile.sdk.beacon;

/**
 * A beacon seen in a scan: its proximity UUID, major and minor.
 */
public class Beacon {

    private final String uuid;
    private final Short major;
    private final Short minor;

    public Beacon(String uuid, Short major, Short minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public String getUUID() {
        return uuid;
    }

    public Short getMajor() {
        return major;
    }

    public Short getMinor() {
        return minor;
    }
}
