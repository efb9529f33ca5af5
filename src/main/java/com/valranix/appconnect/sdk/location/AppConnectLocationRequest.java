package com.valranix.appconnect.sdk.location;

/**
 * How often and how precisely location updates are asked for: intervals in milliseconds,
 * displacement in metres.
 */
public final class AppConnectLocationRequest {

    private final int minimumDisplacement;
    private final int locationRequestPriority;
    private final int locationRequestInterval;
    private final int locationRequestFastestInterval;

    public AppConnectLocationRequest(final int minimumDisplacement, final int locationRequestPriority,
                                     final int locationRequestInterval, final int locationRequestFastestInterval) {
        this.minimumDisplacement = minimumDisplacement;
        this.locationRequestPriority = locationRequestPriority;
        this.locationRequestInterval = locationRequestInterval;
        this.locationRequestFastestInterval = locationRequestFastestInterval;
    }

    public int getMinimumDisplacement() {
        return minimumDisplacement;
    }

    public int getLocationRequestPriority() {
        return locationRequestPriority;
    }

    public int getLocationRequestInterval() {
        return locationRequestInterval;
    }

    public int getLocationRequestFastestInterval() {
        return locationRequestFastestInterval;
    }
}
