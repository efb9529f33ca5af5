package com.valranix.appconnect.sdk.snapshot;

import java.util.Arrays;
import java.util.List;

/**
 * Config for {@link SnapshotClient}. This config can be used to stop or start capturing snapshots
 * and turn on or off using hardware bitmap support.
 *
 */
public class AppConnectSnapshotConfig {

    /**
     * Allowed package names.
     */
    private final List<String> allowedPackageNames;

    /**
     * If true, snapshot capturing is enabled.
     */
    private boolean enabled;

    /**
     * If true, hardware bitmap support is enabled.
     */
    private boolean hardwareBitmapSupportEnabled;

    /**
     * Latency value for snapshot capturing.
     */
    private int latency;

    /**
     * Creates an instance with given allowed package names.
     *
     * @param allowedPackageNames Allowed package names.
     */
    public AppConnectSnapshotConfig(final String... allowedPackageNames) {
        // Arrays.asList gives a fixed-size list backed by the varargs array. add and remove throw
        // UnsupportedOperationException, and passing no names gives an empty list.
        this.allowedPackageNames = Arrays.asList(allowedPackageNames);
        // Only latency gets a non-zero default here. Capturing and hardware bitmap support both
        // start as false.
        this.latency = 1500;
    }

    /**
     * Returns the stored list itself, so callers see the same fixed-size list.
     */
    public List<String> getAllowedPackageNames() {
        return allowedPackageNames;
    }

    public int getLatency() {
        return latency;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHardwareBitmapSupportEnabled() {
        return hardwareBitmapSupportEnabled;
    }

    /**
     * Sets enabled property.
     *
     * @param enabled Target flag for enable property.
     */
    public void setEnabled(final boolean enabled) {
        // Writes the same field as withEnabled; the fluent form only adds chaining.
        this.enabled = enabled;
    }

    /**
     * Fluent setter for {@link #enabled}.
     *
     * @param enabled Target value for {@link #enabled}
     * @return This {@link AppConnectSnapshotConfig}.
     */
    public AppConnectSnapshotConfig withEnabled(final boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Fluent setter for {@link #hardwareBitmapSupportEnabled}.
     *
     * @param hardwareBitmapSupportEnabled Target value for {@link #hardwareBitmapSupportEnabled}
     * @return This {@link AppConnectSnapshotConfig}.
     */
    public AppConnectSnapshotConfig withHardwareBitmapSupport(
        final boolean hardwareBitmapSupportEnabled) {
        this.hardwareBitmapSupportEnabled = hardwareBitmapSupportEnabled;
        return this;
    }

    /**
     * Fluent setter for {@link #latency}.
     *
     * @param latency Target value for {@link #latency}
     * @return This {@link AppConnectSnapshotConfig}.
     */
    public AppConnectSnapshotConfig withLatency(final int latency) {
        // No range check is made, so zero or negative values are stored as given.
        this.latency = latency;
        return this;
    }
}
