package com.valranix.appconnect.sdk.internal;

/**
 * Holds shared instances.
 */
public abstract class Defaults {

    /**
     * Each instance is created once, during class initialization, and is shared by every caller.
     * The class is abstract and holds only these static instances.
     */
    public static final FlightInfoUIModel flightInfoUIModel = new FlightInfoUIModel();
    public static final FlightDuration flightDuration = new FlightDuration();
    public static final DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
    public static final ErrorReporter errorReporter = new ErrorReporter();
    public static final CacheModule cacheModule = new CacheModule();
    public static final TimelineModule timelineModule = new TimelineModule();
    public static final Edge edge = new Edge();
    public static final AvailableFlight availableFlight = new AvailableFlight();
    public static final Migration10To11 migration10To11 = new Migration10To11();
    public static final GenderMapper genderMapper = new GenderMapper();
    public static final BatteryReporter batteryReporter = new BatteryReporter();

}
