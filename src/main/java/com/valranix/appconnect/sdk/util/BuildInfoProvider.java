package com.valranix.appconnect.sdk.util;

/**
 * An interface for providing build information osVersion, devices model or manufacturer, etc.
 *
 */
public interface BuildInfoProvider {

    /**
     * @return The OS version information.
     */
    String getOsVersion();

    /**
     * @return The device brand information.
     */
    String getBrand();

    /**
     * @return The OS device model information.
     */
    String getModel();

    /**
     * Each check reports whether the running API level is at least the named number.
     * Implementations are free to return a fixed value for low levels.
     */
    boolean isAtLeastApi19();

    boolean isAtLeastApi20();

    boolean isAtLeastApi21();

    boolean isAtLeastApi23();

    boolean isAtLeastApi24();

    boolean isAtLeastApi26();

    boolean isAtLeastApi27();

    boolean isAtLeastApi29();

    boolean isAtLeastApi31();

    boolean isAtLeastApi32();

    boolean isAtLeastApi33();

    boolean isAtLeastApi34();

    boolean isAtLeastApi35();
}
