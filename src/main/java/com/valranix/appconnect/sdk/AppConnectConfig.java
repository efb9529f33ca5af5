package com.valranix.appconnect.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.analytics.screentracking.AppConnectScreenTrackingConfig;
import com.valranix.appconnect.sdk.apm.AppConnectAPMConfig;
import com.valranix.appconnect.sdk.autocollect.AppConnectAutoCaptureConfig;
import com.valranix.appconnect.sdk.crashreporting.CrashReportingConfig;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessagingConfig;
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig;
import com.valranix.appconnect.sdk.internal.InstanceIdHasher;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectNetworkConfig;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotConfig;
import com.valranix.appconnect.sdk.util.AppConnectHashUtil;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.subscription.SelectiveObservableField;

/**
 * Configuration for {@link AppConnect}
 */
public class AppConnectConfig
{
    /**
     * Selection passed with the pause and resume updates; setEventCollectingDisabled sets the same
     * field without it.
     */
    public static final String SELECTION_PAUSE_RESUME = "ca2b112f419b10b1ca7eef04d5ace29ac9938814";

    /**
     * Derives the instance id from the SDK key with InstanceIdHasher and the shared hash util;
     * needs no config instance.
     */
    public static String getInstanceIdFromSdkKey(final String sdkKey) {
        return new InstanceIdHasher(AppConnectHashUtil.getInstance()).createInstanceId(sdkKey);
    }

    /**
     * @return the default event storage limit.
     */
    public static int getDefaultEventStorageLimit()
    {
        // Must match the initial value of eventStorageLimit, or the reported default and the real
        // starting limit differ.
        return 5000;
    }

    /**
     * An optional custom route url for web service requests.
     */
    private String serverUrl;

    /**
     * The framework configured with this instance.
     */
    private String framework;

    /**
     * The instance id of the SDK.
     */
    private final String instanceId;

    /**
     * The SDK key.
     */
    private final String sdkKey;

    /**
     * The event storage limit
     */
    private int eventStorageLimit = 5000;

    /**
     * The in-activity duration limit to drop the current session.
     */
    private int sessionDropDuration = 15 * 1000;

    /**
     * The config for notifications.
     */
    private AppConnectNotificationConfig notificationConfig;

    /**
     * The config for remote configuration.
     */
    private RemoteConfig remoteConfig;

    /**
     * The config for App Connect in-app messages.
     */
    private AppConnectInAppMessagingConfig inAppMessagingConfig;

    /**
     * The config for App Connect screen-tracking.
     */
    private AppConnectScreenTrackingConfig screenTrackingConfig;

    /**
     * The config for App Connect network log requests
     */
    private AppConnectNetworkConfig networkConfig;

    /**
     * The config for App Connect application performance monitoring.
     */
    private AppConnectAPMConfig apmConfig = new AppConnectAPMConfig();

    /**
     * The config for App Connect Inbox UI
     */
    private AppConnectInboxConfig inboxConfig;

    /**
     * The config for App Connect snapshot collector
     */
    private AppConnectSnapshotConfig snapshotConfig = new AppConnectSnapshotConfig();

    /**
     * The config used by App Connect auto collector.
     */
    private AppConnectAutoCaptureConfig autoCaptureConfig = new AppConnectAutoCaptureConfig();

    /**
     * The config for App Connect crash reporting.
     */
    private CrashReportingConfig crashReportingConfig = new CrashReportingConfig();

    /**
     * The logger to log debug message.
     */
    private final Logger logger;

    /**
     * Starts as false, so events are collected until paused or disabled.
     */
    private final SelectiveObservableField<Boolean, String> eventCollectingDisabledValue
            = new SelectiveObservableField<>("ede2357e4b5cf1a652f11ced4a37f33df31df749", false);

    /**
     * Stored by reference: the setter keeps the caller's array and the getter hands the same array
     * out, so changes to it change the stored key.
     */
    private byte[] databaseEncryptionKey;
    /**
     * Starts false and is set apart from the key; storing a key does not turn encryption on.
     */
    private boolean databaseEncryptionEnabled;

    /**
     * Creates AppConnectConfig object.
     *
     * @param sdkKey     The SDK key
     * @param instanceId The instanceId of the AppConnect SDK
     * @param logger the logger to use for debugging
     */
    public AppConnectConfig(@NonNull final String sdkKey, @NonNull final String instanceId, @NonNull Logger logger)
    {
        // No null checks here; the annotations alone do not stop null arguments.
        this.sdkKey = sdkKey;
        this.instanceId = instanceId;
        this.logger = logger;
    }

    /**
     * Final, so subclasses cannot change how the framework is stored.
     */
    public final void setFramework(final String framework)
    {
        this.framework = framework;
    }

    /**
     * @return the application performance monitoring configuration.
     */
    @Nullable
    public AppConnectAPMConfig getAPMConfig()
    {
        // Marked nullable even though it starts with a default, because setAPMConfig accepts null.
        return apmConfig;
    }

    /**
     * @return config for Inbox UI
     */
    @Nullable
    public AppConnectInboxConfig getAppConnectInboxConfig()
    {
        return inboxConfig;
    }

    /**
     * @return The configuration for snapshot collector
     */
    @Nullable
    public AppConnectSnapshotConfig getAppConnectSnapshotConfig() {
        // Starts with a default, but setAppConnectSnapshotConfig can replace it with null.
        return snapshotConfig;
    }
    /**
     * @return App Connect autocapture config.
     */
    @Nullable
    public AppConnectAutoCaptureConfig getAutoCollectConfig()
    {
        // Starts with a default, but setAppConnectAutoCaptureConfig can replace it with null.
        return this.autoCaptureConfig;
    }

    /**
     * @return config for crash reporting
     */
    @Nullable
    public CrashReportingConfig getCrashReportingConfig()
    {
        // Starts with a default, but setCrashReportingConfig can replace it with null.
        return crashReportingConfig;
    }

    /**
     *
     * @return database encryption key
     */
    public byte[] getDatabaseEncryptionKey() {
        return databaseEncryptionKey;
    }

    /**
     * @return the observable event collecting disabled state.
     */
    @NonNull
    public SelectiveObservableField<Boolean, String> getEventCollectingDisabled()
    {
        return eventCollectingDisabledValue;
    }

    /**
     * @return the limit set to stored event in database.
     */
    public int getEventStorageLimit()
    {
        return eventStorageLimit;
    }

    /**
     * @return the framework configured with this instance.
     */
    public String getFramework()
    {
        return this.framework;
    }
    
    /**
     * @return config for in-app messages
     */
    @Nullable
    public AppConnectInAppMessagingConfig getInAppMessagingConfig()
    {
        return this.inAppMessagingConfig;
    }

    /**
     * @return The instance id for this SDK instance
     */
    @NonNull
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * @return network configuration.
     */
    @Nullable
    public AppConnectNetworkConfig getNetworkConfig()
    {
        return networkConfig;
    }
    /**
     * @return notification configuration.
     */
    @Nullable
    public AppConnectNotificationConfig getNotificationConfig()
    {
        return notificationConfig;
    }

    /**
     * @return remote configuration.
     */
    @Nullable
    public RemoteConfig getRemoteConfig()
    {
        return remoteConfig;
    }

    /**
     * @return config for Screen tracking
     */
    @Nullable
    public AppConnectScreenTrackingConfig getScreenTrackingConfig()
    {
        return this.screenTrackingConfig;
    }

    /**
     * @return The SDK key.
     */
    @NonNull
    public String getSdkKey() {
        return sdkKey;
    }

    /**
     * @return custom route url that is set for web service requests. Could be null.
     */
    @Nullable
    public String getServerUrl()
    {
        return this.serverUrl;
    }

    /**
     * @return the limit for in-activity duration of an app to drop the current session and
     * start a new session.
     */
    public int getSessionDropDuration()
    {
        return this.sessionDropDuration;
    }

    /**
     * @return enabled state of database encryption option
     */
    public boolean isDatabaseEncryptionEnabled() {
        return databaseEncryptionEnabled;
    }

    /**
     * @return Indicates whether event collecting disabled or not.
     */
    public boolean isEventCollectingDisabled() {
        // Unboxes the Boolean from the observable field, which starts as false.
        return eventCollectingDisabledValue.getValue();
    }

    /**
     * Unlike setEventCollectingDisabled, pausing passes SELECTION_PAUSE_RESUME and logs the
     * change.
     */
    public void pauseEventCollection() {
        eventCollectingDisabledValue.setValue(true, SELECTION_PAUSE_RESUME);
        this.logger.debug("Paused event collection");
    }

    /**
     * Mirror of pauseEventCollection: same selection, opposite value, and a debug log.
     */
    public void resumeEventCollection() {
        eventCollectingDisabledValue.setValue(false, SELECTION_PAUSE_RESUME);
        this.logger.debug("Resumed event collection");
    }

    /**
     * Sets the application performance monitoring configuration.
     *
     * @param apmConfig the apm configuration
     */
    public void setAPMConfig(@Nullable final AppConnectAPMConfig apmConfig)
    {
        this.apmConfig = apmConfig;
    }

    public void setAppConnectAutoCaptureConfig(@Nullable final AppConnectAutoCaptureConfig autoCaptureConfig)
    {
        this.autoCaptureConfig = autoCaptureConfig;
    }

    /**
     * Sets the config for Inbox UI
     *
     * @param inboxConfig config for Inbox UI
     */
    public void setAppConnectInboxConfig(AppConnectInboxConfig inboxConfig) {
        this.inboxConfig = inboxConfig;
    }


    /**
     * Sets the configuration for AppConnect snapshot collector
     *
     * @param snapshotConfig Snapshot config object
     */
    public void setAppConnectSnapshotConfig(@Nullable final AppConnectSnapshotConfig snapshotConfig) {
        this.snapshotConfig = snapshotConfig;
    }

    /**
     * Sets the crash reporting config
     *
     * @param crashReportingConfig crash reporting config
     */
    public void setCrashReportingConfig(@Nullable CrashReportingConfig crashReportingConfig)
    {
        this.crashReportingConfig = crashReportingConfig;
    }

    /**
     *
     * @param databaseEncryptionKey database encryption key to set
     */
    public void setDatabaseEncryptionKey(byte[] databaseEncryptionKey) {
        // Keeps the given array itself, not a copy; null clears the key.
        this.databaseEncryptionKey = databaseEncryptionKey;
    }

    /**
     * @param enabled enable or disable database encryption
     */
    public void setDatabaseEncryptionStatus(boolean enabled) {
        // Does not check for a key; a key must be set separately.
        databaseEncryptionEnabled = enabled;
    }

    /**
     * Sets the runtime event collecting status.
     *
     * @param disabled event collection state
     */
    public void setEventCollectingDisabled(boolean disabled)
    {
        // Sets the value with no selection and no log, unlike pauseEventCollection and
        // resumeEventCollection.
        eventCollectingDisabledValue.setValue(disabled);
    }

    /**
     * Sets the event storage limit to be used when storing events in database.
     *
     * @param eventStorageLimit The desired event storage limit
     */
    public void setEventStorageLimit(final int eventStorageLimit)
    {
        // Zero or negative values are dropped without a log, keeping the previous limit (5000 by
        // default).
        if (eventStorageLimit > 0)
        {
            this.eventStorageLimit = eventStorageLimit;
        }
    }

    /**
     * Sets in-app messaging configuration.
     *
     * @param inAppMessagingConfig in-app messaging configuration
     */
    public void setInAppMessagingConfig(@Nullable AppConnectInAppMessagingConfig inAppMessagingConfig)
    {
        this.inAppMessagingConfig = inAppMessagingConfig;
    }

    /**
     * Sets the network configuration for network operations.
     *
     * @param networkConfig the network configuration to set
     */
    public void setNetworkConfig(@Nullable final AppConnectNetworkConfig networkConfig)
    {
        this.networkConfig = networkConfig;
    }

    /**
     * Sets the notification configuration for notification client.
     *
     * @param notificationConfig the notification configuration to
     * use with notifications.
     */
    public void setNotificationConfig(@Nullable final AppConnectNotificationConfig notificationConfig)
    {
        this.notificationConfig = notificationConfig;
    }

    /**
     * Sets the remote configuration for remote configuration fetching.
     *
     * @param configuration the remote configuration to use with remote configuration fetching.
     */
    public void setRemoteConfig(@Nullable final RemoteConfig configuration)
    {
        this.remoteConfig = configuration;
    }

    /**
     * Sets the screen tracking configuration for automatic screen tracking.
     *
     * @param screenTrackingConfig configuration
     */
    public void setScreenTrackingConfig(AppConnectScreenTrackingConfig screenTrackingConfig) {
        this.screenTrackingConfig = screenTrackingConfig;
    }

    /**
     * Sets a custom route url for web service requests.
     *
     * @param serverUrl custom server url.
     */
    public void setServerUrl(@Nullable final String serverUrl)
    {
        this.serverUrl = serverUrl;
    }

    /**
     * Sets the in-activity duration limit for an app to drop the session.
     *
     * @param sessionDropDuration duration limit for session disconnection.
     */
    public void setSessionDropDuration(final int sessionDropDuration)
    {
        // Zero is accepted here, unlike the storage limit; a negative value is dropped without a
        // log, keeping the previous value (15 * 1000 = 15000 by default).
        if(sessionDropDuration>=0) {
            this.sessionDropDuration = sessionDropDuration;
            logger.debug("Session drop duration updated to " + sessionDropDuration);
        }
    }
}
