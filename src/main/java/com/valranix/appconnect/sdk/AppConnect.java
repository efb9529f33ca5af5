package com.valranix.appconnect.sdk;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.actionbased.ActionBasedNotificationClient;
import com.valranix.appconnect.sdk.actionbased.AppConnectActionBasedNotificationClient;
import com.valranix.appconnect.sdk.analytics.screentracking.AppConnectScreenTrackingConfig;
import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackerClient;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.AppConnectCoreProvider;
import com.valranix.appconnect.sdk.core.event.AppConnectRateLimitingHandler;
import com.valranix.appconnect.sdk.core.event.AppConnectSuperAttributeHandler;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.core.event.DeeplinkLaunchedAttributes;
import com.valranix.appconnect.sdk.core.event.EventSubscriptionManager;
import com.valranix.appconnect.sdk.core.event.GeolocationHandler;
import com.valranix.appconnect.sdk.core.event.RateLimitingPreferences;
import com.valranix.appconnect.sdk.core.event.SuperAttributePreferences;
import com.valranix.appconnect.sdk.core.event.UserAttributes;
import com.valranix.appconnect.sdk.core.sdkstate.SdkStateClient;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.db.AppConnectDatabase;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessagingClient;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessagingConfig;
import com.valranix.appconnect.sdk.iamessaging.InAppMessagingClient;
import com.valranix.appconnect.sdk.goal.AppConnectGoalClient;
import com.valranix.appconnect.sdk.goal.GoalClient;
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig;
import com.valranix.appconnect.sdk.inbox.InboxClient;
import com.valranix.appconnect.sdk.internal.AndroidIdGenerator;
import com.valranix.appconnect.sdk.internal.CoreHolder;
import com.valranix.appconnect.sdk.internal.GoogleAdvertisingIdGenerator;
import com.valranix.appconnect.sdk.internal.MobileServices;
import com.valranix.appconnect.sdk.internal.PushTokenUpdateStrategy;
import com.valranix.appconnect.sdk.mobileservices.protocol.PushNotificationExtension;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectNetworkConfig;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.push.PushClient;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.remoteconfig.DefaultRemoteConfigClientDependencyProvider;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfigClient;
import com.valranix.appconnect.sdk.util.AppConnectLogConfig;
import com.valranix.appconnect.sdk.util.AppConnectSystemFeatureChecker;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.MainLooperDelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.device.DevicePreferences;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One instance of the SDK, built with {@link Builder} for an SDK key. It collects the app's events
 * and user, receives push messages into the inbox and shows in-app messages; each feature is a
 * client reached through it. The instance registers itself, so workers, receivers and activities
 * of the SDK find it by its instance id.
 */
public final class AppConnect {

    private final AppConnectConfig config;
    private final Logger logger;
    private final AppConnectDBI database;
    private final RemoteConfigClient remoteConfigClient;
    private final AppConnectCore coreClient;
    private final SdkStateClient sdkStateClient;
    private final InboxClient inboxClient;
    private final PushClient pushClient;
    private final InAppMessagingClient inAppMessaging;
    private final GoalClient goalClient;
    private final ActionBasedNotificationClient actionBasedNotificationClient;

    private AppConnect(final Builder builder) {
        ApplicationContextProvider.init(builder.application);
        final ApplicationContextProvider contextProvider = ApplicationContextProvider.getInstance();
        this.logger = builder.logConfig != null ? new ConnectLog(builder.logConfig) : new ConnectLog("AppConnect");
        final String instanceId = AppConnectConfig.getInstanceIdFromSdkKey(builder.sdkKey);
        this.config = new AppConnectConfig(builder.sdkKey, instanceId, logger);
        config.setServerUrl(builder.serverUrl);
        config.setEventCollectingDisabled(builder.eventCollectingDisabled);
        if (builder.sessionDropDuration != null) {
            config.setSessionDropDuration(builder.sessionDropDuration);
        }
        config.setScreenTrackingConfig(builder.screenTrackingConfig);
        config.setNotificationConfig(builder.notificationConfig);
        config.setInAppMessagingConfig(builder.inAppMessagingConfig);
        config.setAppConnectInboxConfig(builder.inboxConfig);
        config.setNetworkConfig(builder.networkConfig);

        final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();
        final DelayedTaskExecutor delayedTaskExecutor = new MainLooperDelayedTaskExecutor();
        final Executor executor = Executors.newSingleThreadExecutor();
        final DevicePreferences devicePreferences = new DevicePreferences(contextProvider, instanceId);
        final AppConnectDeviceManager deviceManager = new AppConnectDeviceManager(contextProvider, config,
                devicePreferences,
                Arrays.asList(new GoogleAdvertisingIdGenerator(contextProvider), new AndroidIdGenerator(contextProvider)),
                executor, builder.language, logger);

        this.remoteConfigClient = new RemoteConfigClient(new DefaultRemoteConfigClientDependencyProvider(config,
                deviceManager, delayedTaskExecutor, timeProvider, logger));
        final RemoteConfig remoteConfig = remoteConfigClient.getActiveConfig();
        config.setRemoteConfig(remoteConfig);

        this.database = AppConnectDatabase.newInstance(contextProvider, config, logger);

        this.coreClient = AppConnectCoreProvider.getCoreClient(new AppConnectPackageManager(contextProvider), config,
                remoteConfig, database, deviceManager,
                new AppConnectRateLimitingHandler(new SubscriptionManager<>(), remoteConfig,
                        new RateLimitingPreferences(contextProvider, instanceId), timeProvider),
                new AppConnectSuperAttributeHandler(new SuperAttributePreferences(contextProvider, instanceId), logger),
                new GeolocationHandler(), new AppConnectIdContainer(), delayedTaskExecutor,
                new EventSubscriptionManager(), timeProvider, logger);
        this.sdkStateClient = new SdkStateClient(remoteConfig);
        this.inboxClient = new InboxClient(database.getInboxDB(), coreClient.getCustomerManager(), timeProvider, logger);

        final PushNotificationExtension pushExtension = MobileServices.getPushNotificationExtension(
                contextProvider.getContext(), logger);
        this.pushClient = new PushClient(coreClient, config, inboxClient,
                new PushTokenUpdateStrategy(deviceManager, devicePreferences, pushExtension,
                        config.getEventCollectingDisabled(), new CoreHolder(coreClient), timeProvider,
                        remoteConfig.getPushTokenExpireInMin(), logger),
                pushExtension, executor, timeProvider, logger);
        this.inAppMessaging = new AppConnectInAppMessagingClient(coreClient, sdkStateClient,
                new AppConnectSystemFeatureChecker(contextProvider, new BuildInfoProviderImpl()), timeProvider,
                logger, database);
        this.actionBasedNotificationClient = new AppConnectActionBasedNotificationClient(database,
                coreClient.getSessionStateController(), coreClient, timeProvider, logger);
        this.goalClient = new AppConnectGoalClient(coreClient, pushClient, inAppMessaging, database, timeProvider, logger);

        AppConnectInstanceRegistry.getRegistry().register(this);
        AppConnectHolder.putInstance(this);
        logger.debug("AppConnect instance is ready: " + instanceId);
    }

    @NonNull
    public AppConnectConfig getConfig() {
        return config;
    }

    @NonNull
    public Logger getLogger() {
        return logger;
    }

    @NonNull
    public AppConnectDBI getAppConnectDatabase() {
        return database;
    }

    @NonNull
    public RemoteConfigClient getRemoteConfigClient() {
        return remoteConfigClient;
    }

    @NonNull
    public AppConnectCore getCoreClient() {
        return coreClient;
    }

    @NonNull
    public SdkStateClient getSdkStateClient() {
        return sdkStateClient;
    }

    @NonNull
    public InboxClient getInboxClient() {
        return inboxClient;
    }

    @NonNull
    public PushClient getPushClient() {
        return pushClient;
    }

    @NonNull
    public InAppMessagingClient getInAppMessaging() {
        return inAppMessaging;
    }

    @NonNull
    public ActionBasedNotificationClient getActionBasedNotificationClient() {
        return actionBasedNotificationClient;
    }

    @NonNull
    public ScreenTrackerClient getScreenTracker() {
        return coreClient.getScreenTrackerClient();
    }

    public void collectEvent(@NonNull final String eventName, @Nullable final Attributes attributes) {
        coreClient.collectEvent(eventName, attributes);
    }

    public void collectDeeplinkLaunchedEvent(@NonNull final DeeplinkLaunchedAttributes attributes) {
        coreClient.collectDeeplinkLaunchedEvent(attributes);
    }

    public void setUser(@NonNull final String customerId) {
        coreClient.getCustomerManager().setCustomer(customerId);
    }

    public void setUser(@NonNull final String customerId, @Nullable final UserAttributes attributes) {
        coreClient.getCustomerManager().setCustomer(customerId, attributes);
    }

    public void clearUser() {
        coreClient.getCustomerManager().clearCustomer();
    }

    public void setPushToken(@Nullable final String pushToken) {
        pushClient.setPushToken(pushToken);
    }

    /**
     * The callback gets {@link PushClient#PUSH_ENABLED} or {@link PushClient#PUSH_UNAVAILABLE}.
     */
    public void enablePush(@Nullable final Callback<Integer> callback) {
        pushClient.enablePush(callback);
    }

    /**
     * A null locale keeps the language the device reports.
     */
    public void updateLanguage(@Nullable final Locale locale) {
        coreClient.updateLanguage(locale);
    }

    /**
     * Builds an {@link AppConnect} for an SDK key.
     */
    public static final class Builder {

        private final Application application;
        private final String sdkKey;
        private String serverUrl;
        private boolean eventCollectingDisabled;
        private Integer sessionDropDuration;
        private AppConnectScreenTrackingConfig screenTrackingConfig = new AppConnectScreenTrackingConfig();
        private AppConnectNotificationConfig notificationConfig = new AppConnectNotificationConfig();
        private AppConnectInAppMessagingConfig inAppMessagingConfig = new AppConnectInAppMessagingConfig();
        private AppConnectInboxConfig inboxConfig = new AppConnectInboxConfig();
        private AppConnectNetworkConfig networkConfig = new AppConnectNetworkConfig();
        private AppConnectLogConfig logConfig;
        private Locale language;

        public Builder(@NonNull final Application application, @NonNull final String sdkKey) {
            this.application = application;
            this.sdkKey = sdkKey;
        }

        public Builder withUrl(@NonNull final String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder withEventCollectingDisabled(final boolean disabled) {
            this.eventCollectingDisabled = disabled;
            return this;
        }

        /**
         * @param sessionDropDuration milliseconds in the background after which the session ends
         */
        public Builder withSessionDropDuration(final int sessionDropDuration) {
            this.sessionDropDuration = sessionDropDuration;
            return this;
        }

        public Builder withScreenTrackingConfig(@NonNull final AppConnectScreenTrackingConfig config) {
            this.screenTrackingConfig = config;
            return this;
        }

        public Builder withNotificationConfig(@NonNull final AppConnectNotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        public Builder withInAppMessagingConfig(@NonNull final AppConnectInAppMessagingConfig config) {
            this.inAppMessagingConfig = config;
            return this;
        }

        public Builder withInboxConfig(@NonNull final AppConnectInboxConfig config) {
            this.inboxConfig = config;
            return this;
        }

        public Builder withNetworkConfig(@NonNull final AppConnectNetworkConfig config) {
            this.networkConfig = config;
            return this;
        }

        public Builder withLogConfig(@NonNull final AppConnectLogConfig config) {
            this.logConfig = config;
            return this;
        }

        public Builder withLanguage(@Nullable final Locale language) {
            this.language = language;
            return this;
        }

        /**
         * Builds the instance. An SDK key builds one instance per process; building it again gives
         * the instance built first.
         */
        public AppConnect build() {
            final AppConnect existing = AppConnectInstanceRegistry.getRegistry()
                    .get(AppConnectConfig.getInstanceIdFromSdkKey(sdkKey));
            return existing != null ? existing : new AppConnect(this);
        }
    }
}
