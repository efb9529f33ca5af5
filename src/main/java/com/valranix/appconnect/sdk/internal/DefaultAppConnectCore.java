package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackerClient;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateController;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateControllerProvider;
import com.valranix.appconnect.sdk.analytics.session.SessionStateSubscriber;
import com.valranix.appconnect.sdk.analytics.state.AppConnectApplicationStateTracker;
import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.customer.AppConnectCustomerManager;
import com.valranix.appconnect.sdk.core.customer.CustomerManager;
import com.valranix.appconnect.sdk.core.customer.CustomerManagerEventCollectorImpl;
import com.valranix.appconnect.sdk.core.event.AttributeBuilder;
import com.valranix.appconnect.sdk.core.event.CartAttributes;
import com.valranix.appconnect.sdk.core.event.ClearCartAttributes;
import com.valranix.appconnect.sdk.core.event.CustomerAttributes;
import com.valranix.appconnect.sdk.core.event.DeeplinkLaunchedAttributes;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.core.event.EventBuilder;
import com.valranix.appconnect.sdk.core.event.GeolocationHandler;
import com.valranix.appconnect.sdk.core.event.PurchaseAttributes;
import com.valranix.appconnect.sdk.core.event.SearchAttributes;
import com.valranix.appconnect.sdk.core.event.StartCheckoutAttributes;
import com.valranix.appconnect.sdk.core.event.ViewCategoryAttributes;
import com.valranix.appconnect.sdk.core.event.ViewProductAttributes;
import com.valranix.appconnect.sdk.core.event.WishListAttributes;
import com.valranix.appconnect.sdk.network.models.ClientSession;
import com.valranix.appconnect.sdk.network.models.DevicePropertyBuilder;
import com.valranix.appconnect.sdk.snapshot.SnapshotData;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The core of one SDK instance. A collected event gets the session, device, customer, super
 * attributes and geolocation of the moment and goes to the event manager. An event collected
 * before the device id is known, or while the customer is being changed, waits for it.
 */
public final class DefaultAppConnectCore implements AppConnectCore, CustomerEventCollector, SessionStateSubscriber {

    private final AppConnectCoreContext context;
    private final ConnectTaggedLog log;
    private final AppConnectSessionStateController sessionStateController;
    private final CustomerManager customerManager;
    private final ScreenTrackerClient screenTrackerClient;
    private final SubscriptionManager<SnapshotData> snapshotSubscribers = new SubscriptionManager<>();

    public DefaultAppConnectCore(final AppConnectCoreContext context) {
        this.context = context;
        this.log = new ConnectTaggedLog(context.logger, "Core");
        this.sessionStateController = AppConnectSessionStateControllerProvider.getSessionController(
                context.config, context.delayedTaskExecutor, context.timeProvider, context.logger);
        this.customerManager = new CustomerManager(context.db.getKeyValueDBI(),
                new CustomerManagerEventCollectorImpl(this), context.logger);
        final ApplicationContextProvider contextProvider = ApplicationContextProvider.getInstance();
        final int fragmentTagKey = context.idContainer.getIdResFragmentContainerViewTag();
        this.screenTrackerClient = new ScreenTrackerClient(context.config,
                new FragmentScreenTracker(new ConnectDatabaseHelperAlt(contextProvider.getContext(), null), fragmentTagKey),
                new ScreenViewTracker(this, context.remoteConfig, new ConnectTaggedLog(context.logger, "ScreenView")),
                context.timeProvider, fragmentTagKey, new ConnectTaggedLog(context.logger, "ScreenTracker"));
        contextProvider.subscribeActivityLifecycle(screenTrackerClient);
        sessionStateController.subscribeSessionStateChanges(this);
    }

    @Override
    public void collectEvent(final EventBuilder builder) {
        final AppConnectConfig config = context.config;
        if (config.isEventCollectingDisabled()) {
            log.debug("Event collection is disabled, event dropped: " + builder.getEventName());
            return;
        }
        if (!builder.isInternal() && !context.remoteConfig.isCustomEventsEnabled()) {
            log.debug("Custom events are disabled by the remote config, event dropped: " + builder.getEventName());
            return;
        }
        if (TextUtils.isEmpty(context.deviceManager.getDevice().getDeviceId())) {
            log.verbose("Device id is not available yet, event will be collected once it is: " + builder.getEventName());
            context.deviceManager.addDeviceIdAvailabilityCallback(new EventCollectRetrySubscriber(this, builder));
            return;
        }
        if (customerManager.isCustomerIdUnavailable()) {
            log.verbose("Customer is being changed, event will be collected once it is set: " + builder.getEventName());
            customerManager.subscribeToCustomerIdAvailability(new EventCollectSubscriber(this, builder));
            return;
        }
        final ClientSession session = sessionStateController.getStartedClientSession();
        final Map<String, Object> systemAttributes = new HashMap<>(context.superAttributeHandler.getAll());
        systemAttributes.putAll(context.geolocationHandler.getGeolocation());
        final Event event = builder.build(new Date(context.timeProvider.getTimeInMillis()),
                session == null ? null : session.getSessionId(),
                context.deviceManager.getDevice().getDeviceId(),
                customerManager.getCustomerId(),
                systemAttributes,
                new DevicePropertyBuilder(context.deviceManager, context.packageManager).build());
        context.eventManager.collectEvent(event);
    }

    @Override
    public void collectEvent(final String eventName, final AttributeBuilder attributes) {
        collectEvent(new EventBuilder(eventName, attributes));
    }

    @Override
    public void collectEvent(final String eventName) {
        collectEvent(new EventBuilder(eventName, null));
    }

    @Override
    public void collectEvent(final Event event) {
        context.eventManager.collectEvent(event);
    }

    @Override
    public void collectInternalEvent(final String eventName, final AttributeBuilder eventAttributes,
                                     final Map<String, Object> systemAttributes) {
        collectEvent(new EventBuilder(eventName, eventAttributes, systemAttributes, true));
    }

    @Override
    public void collectInternalEvent(final String eventName, final AttributeBuilder attributes) {
        collectInternalEvent(eventName, attributes, null);
    }

    @Override
    public void collectInternalEvent(final String eventName) {
        collectInternalEvent(eventName, null, null);
    }

    private void collectCommerceEvent(final AppConnectEventNames name, final AttributeBuilder attributes) {
        if (!context.remoteConfig.isCommerceEnabled()) {
            log.debug("Commerce events are disabled by the remote config, event dropped: " + name.eventName());
            return;
        }
        collectInternalEvent(name.eventName(), attributes);
    }

    @Override
    public void collectAddToCartEvent(final CartAttributes attributes) {
        collectCommerceEvent(AppConnectEventNames.ADD_TO_CART, attributes);
    }

    @Override
    public void collectRemoveFromCartEvent(final CartAttributes attributes) {
        collectCommerceEvent(AppConnectEventNames.REMOVE_FROM_CART, attributes);
    }

    @Override
    public void collectAddToWishListEvent(final WishListAttributes attributes) {
        collectCommerceEvent(AppConnectEventNames.ADD_TO_WISH_LIST, attributes);
    }

    @Override
    public void collectRemoveFromWishListEvent(final WishListAttributes attributes) {
        collectCommerceEvent(AppConnectEventNames.REMOVE_FROM_WISH_LIST, attributes);
    }

    @Override
    public void collectClearCartEvent(final ClearCartAttributes attributes) {
        collectCommerceEvent(AppConnectEventNames.CLEAR_CART, attributes);
    }

    @Override
    public void collectPurchaseEvent(final PurchaseAttributes attributes) {
        collectCommerceEvent(AppConnectEventNames.PURCHASE, attributes);
    }

    @Override
    public void collectViewCategoryEvent(final ViewCategoryAttributes attributes) {
        collectCommerceEvent(AppConnectEventNames.VIEW_CATEGORY, attributes);
    }

    @Override
    public void collectStartCheckoutEvent(final StartCheckoutAttributes attributes) {
        collectCommerceEvent(AppConnectEventNames.START_CHECKOUT, attributes);
    }

    @Override
    public void collectSearchEvent(final SearchAttributes attributes) {
        collectCommerceEvent(AppConnectEventNames.SEARCH, attributes);
    }

    @Override
    public void collectViewProductEvent(final ViewProductAttributes attributes) {
        collectCommerceEvent(AppConnectEventNames.VIEW_PRODUCT, attributes);
    }

    @Override
    public void collectDeeplinkLaunchedEvent(final DeeplinkLaunchedAttributes attributes) {
        collectInternalEvent(AppConnectEventNames.DEEPLINK_LAUNCHED.eventName(), attributes);
    }

    @Override
    public void collectUserUpdateEvent(final CustomerAttributes customerAttributes) {
        collectInternalEvent(AppConnectEventNames.USER_UPDATE.eventName(), customerAttributes);
    }

    @Override
    public void updateLanguage(final Locale locale) {
        context.deviceManager.updateLanguage(locale);
    }

    @Override
    public void setEventCollectionDisabled(final boolean eventCollectionDisabled) {
        context.config.setEventCollectingDisabled(eventCollectionDisabled);
    }

    @Override
    public void setSuperAttribute(final String key, final String value) {
        context.superAttributeHandler.set(key, value);
    }

    @Override
    public void setSuperAttribute(final String key, final double value) {
        context.superAttributeHandler.set(key, value);
    }

    @Override
    public void setSuperAttribute(final String key, final float value) {
        context.superAttributeHandler.set(key, value);
    }

    @Override
    public void setSuperAttribute(final String key, final long value) {
        context.superAttributeHandler.set(key, value);
    }

    @Override
    public void setSuperAttribute(final String key, final int value) {
        context.superAttributeHandler.set(key, value);
    }

    @Override
    public void setSuperAttribute(final String key, final boolean value) {
        context.superAttributeHandler.set(key, value);
    }

    @Override
    public void setSuperAttribute(final String key, final Date value) {
        context.superAttributeHandler.set(key, value);
    }

    @Override
    public void clearAllSuperAttributes() {
        context.superAttributeHandler.clearAll();
    }

    @Override
    public void clearSuperAttribute(final String key) {
        context.superAttributeHandler.clear(key);
    }

    @Override
    public Map<String, Object> getAllSuperAttributes() {
        return context.superAttributeHandler.getAll();
    }

    @Override
    public void subscribeToEvents(final Subscriber<Event> subscriber, final List<String> eventNames) {
        context.eventManager.subscribeToEvents(subscriber, eventNames);
    }

    @Override
    public void unsubscribeFromEvents(final Subscriber<Event> subscriber) {
        context.eventManager.unsubscribeFromEvents(subscriber);
    }

    @Override
    public void subscribeToSnapshotData(final Subscriber<SnapshotData> snapshotDataSubscriber) {
        snapshotSubscribers.subscribe(snapshotDataSubscriber);
    }

    @Override
    public void notifySnapshotDataSubscribers(final SnapshotData snapshotData) {
        snapshotSubscribers.notifySubscribers(snapshotData);
    }

    @Override
    public ScreenTrackerClient getScreenTrackerClient() {
        return screenTrackerClient;
    }

    @Override
    public AppConnectSessionStateController getSessionStateController() {
        return sessionStateController;
    }

    @Override
    public AppConnectPackageManager getPackageManager() {
        return context.packageManager;
    }

    @Override
    public AppConnectDeviceManager getDeviceManager() {
        return context.deviceManager;
    }

    @Override
    public AppConnectConfig getAppConnectConfig() {
        return context.config;
    }

    @Override
    public AppConnectApplicationStateTracker getAppConnectApplicationStateTracker() {
        return context.applicationStateTracker;
    }

    @Override
    public AppConnectCustomerManager getCustomerManager() {
        return customerManager;
    }

    @Override
    public DelayedTaskExecutor getDelayedTaskExecutor() {
        return context.delayedTaskExecutor;
    }

    @Override
    public void setContinent(final String continent) {
        context.geolocationHandler.set(GeolocationHandler.CONTINENT, continent);
    }

    @Override
    public void setCountry(final String country) {
        context.geolocationHandler.set(GeolocationHandler.COUNTRY, country);
    }

    @Override
    public void setRegion(final String region) {
        context.geolocationHandler.set(GeolocationHandler.REGION, region);
    }

    @Override
    public void setCity(final String city) {
        context.geolocationHandler.set(GeolocationHandler.CITY, city);
    }

    @Override
    public void setCoordinates(final double latitude, final double longitude) {
        context.geolocationHandler.setCoordinates(latitude, longitude);
    }

    @Override
    public void clearContinent() {
        context.geolocationHandler.clear(GeolocationHandler.CONTINENT);
    }

    @Override
    public void clearCountry() {
        context.geolocationHandler.clear(GeolocationHandler.COUNTRY);
    }

    @Override
    public void clearRegion() {
        context.geolocationHandler.clear(GeolocationHandler.REGION);
    }

    @Override
    public void clearCity() {
        context.geolocationHandler.clear(GeolocationHandler.CITY);
    }

    @Override
    public void clearCoordinates() {
        context.geolocationHandler.clearCoordinates();
    }

    @Override
    public void heuristicCheckForDispatch() {
        context.db.getEventDB().getRecordCount(count -> {
            if (count != null && count >= context.remoteConfig.getEventMinBatchSize()) {
                log.debug("Stored events make up a batch, dispatching");
                context.eventManager.dispatchEvents();
            }
        });
    }

    @Override
    public void onSessionStart(final ClientSession session) {
    }

    /**
     * Sends the stored events once the session ends, after the device id is known.
     */
    @Override
    public void onSessionExpired(final ClientSession session) {
        if (TextUtils.isEmpty(context.deviceManager.getDevice().getDeviceId())) {
            context.deviceManager.addDeviceIdAvailabilityCallback(new SessionExpiredSubscriber(this, session));
            return;
        }
        log.debug("Session expired, dispatching stored events");
        context.eventManager.dispatchEvents();
    }

    @Override
    public void onSessionStartFailed() {
    }
}
