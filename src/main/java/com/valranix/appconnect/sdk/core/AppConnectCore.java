package com.valranix.appconnect.sdk.core;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackerClient;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateController;
import com.valranix.appconnect.sdk.analytics.state.AppConnectApplicationStateTracker;
import com.valranix.appconnect.sdk.core.customer.AppConnectCustomerManager;
import com.valranix.appconnect.sdk.core.event.AttributeBuilder;
import com.valranix.appconnect.sdk.core.event.CartAttributes;
import com.valranix.appconnect.sdk.core.event.ClearCartAttributes;
import com.valranix.appconnect.sdk.core.event.DeeplinkLaunchedAttributes;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.core.event.EventBuilder;
import com.valranix.appconnect.sdk.core.event.PurchaseAttributes;
import com.valranix.appconnect.sdk.core.event.SearchAttributes;
import com.valranix.appconnect.sdk.core.event.StartCheckoutAttributes;
import com.valranix.appconnect.sdk.core.event.ViewCategoryAttributes;
import com.valranix.appconnect.sdk.core.event.ViewProductAttributes;
import com.valranix.appconnect.sdk.core.event.WishListAttributes;
import com.valranix.appconnect.sdk.snapshot.SnapshotData;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * You can reach the top-level methods of AppConnect core module via this interface.
 */
public interface AppConnectCore {

    /**
     * Notifies snapshot data subscribers.
     *
     * @param snapshotData snapshot data
     */
    void notifySnapshotDataSubscribers(final SnapshotData snapshotData);

    /**
     * Return {@link ScreenTrackerClient} of core module.
     *
     * @return ScreenTrackerClient
     */
    ScreenTrackerClient getScreenTrackerClient();

    /**
     * Return {@link AppConnectSessionStateController} of core module.
     *
     * @return AppConnectSessionStateController
     */
    AppConnectSessionStateController getSessionStateController();

    /**
     * Collects a new event with its name and attributes.
     *
     * @param eventName  event's name
     * @param attributes event's attributes
     */
    void collectEvent(final String eventName, final AttributeBuilder attributes);

    /**
     * Collects a new event with its name.
     *
     * @param eventName event's name
     */
    void collectEvent(final String eventName);

    /**
     * Collects product add to cart event.
     *
     * @param attributes product add to cart event's attributes
     */
    void collectAddToCartEvent(final CartAttributes attributes);

    /**
     * Collects product remove from cart event.
     *
     * @param attributes product remove from cart event's attributes
     */
    void collectRemoveFromCartEvent(final CartAttributes attributes);

    /**
     * Collects product add to wish list event.
     *
     * @param attributes product add to wish list event's attributes
     */
    void collectAddToWishListEvent(final WishListAttributes attributes);

    /**
     * Collects product remove from wish list event.
     *
     * @param attributes product remove from wish list event's attributes
     */
    void collectRemoveFromWishListEvent(final WishListAttributes attributes);

    /**
     * Collects clear cart event.
     *
     * @param attributes clear cart event's attributes
     */
    void collectClearCartEvent(final ClearCartAttributes attributes);

    /**
     * Collects purchase event.
     *
     * @param attributes purchase event's attributes
     */
    void collectPurchaseEvent(final PurchaseAttributes attributes);

    /**
     * Collects view category event.
     *
     * @param attributes view category event's attributes
     */
    void collectViewCategoryEvent(final ViewCategoryAttributes attributes);

    /**
     * Collects start checkout event.
     *
     * @param attributes start checkout event's attributes
     */
    void collectStartCheckoutEvent(final StartCheckoutAttributes attributes);

    /**
     * Collects search event.
     *
     * @param attributes search event's attributes
     */
    void collectSearchEvent(final SearchAttributes attributes);

    /**
     * Collects view product event.
     *
     * @param attributes view product event's attributes
     */
    void collectViewProductEvent(final ViewProductAttributes attributes);

    /**
     * Collects deeplink launched event.
     *
     * @param attributes deeplink launched event's attributes
     */
    void collectDeeplinkLaunchedEvent(final DeeplinkLaunchedAttributes attributes);

    /**
     * Collects a new event with its name and attributes.
     *
     * @param eventName        event's name
     * @param eventAttributes  event's attributes
     * @param systemAttributes event's system attributes
     */
    void collectInternalEvent(final String eventName, final AttributeBuilder eventAttributes, Map<String, Object> systemAttributes);

    /**
     * Collects a new event with its name and attributes.
     *
     * @param eventName  event's name
     * @param attributes event's attributes
     */
    void collectInternalEvent(final String eventName, final AttributeBuilder attributes);

    /**
     * Collects a new event with its name.
     *
     * @param eventName event's name
     */
    void collectInternalEvent(final String eventName);

    /**
     * Collects the given event.
     *
     * @param event the event to collect
     */
    void collectEvent(final Event event);

    /**
     * Collects a new event with its name and attributes.
     *
     * @param event {@link EventBuilder}
     */
    void collectEvent(final EventBuilder event);

    /**
     * Updates all necessary places related to SDK by provided Locale.
     *
     * @param locale will be used in SDK
     */
    void updateLanguage(final Locale locale);

    /**
     * Stops or enables event collection.
     *
     * @param eventCollectionDisabled is event collection will be disabled?
     */
    void setEventCollectionDisabled(boolean eventCollectionDisabled);

    /**
     * Adds a super attribute to be sent with all collected events.
     *
     * @param key   attribute's key
     * @param value String attribute's value
     */
    void setSuperAttribute(final String key, final String value);

    /**
     * Adds a super attribute to be sent with all collected events.
     *
     * @param key   attribute's key
     * @param value double attribute's value
     */
    void setSuperAttribute(final String key, final double value);

    /**
     * Adds a super attribute to be sent with all collected events.
     *
     * @param key   attribute's key
     * @param value float attribute's value
     */
    void setSuperAttribute(final String key, final float value);

    /**
     * Adds a super attribute to be sent with all collected events.
     *
     * @param key   attribute's key
     * @param value long attribute's value
     */
    void setSuperAttribute(final String key, final long value);

    /**
     * Adds a super attribute to be sent with all collected events.
     *
     * @param key   attribute's key
     * @param value int attribute's value
     */
    void setSuperAttribute(final String key, final int value);

    /**
     * Adds a super attribute to be sent with all collected events.
     *
     * @param key   attribute's key
     * @param value boolean attribute's value
     */
    void setSuperAttribute(final String key, final boolean value);

    /**
     * Adds a super attribute to be sent with all collected events.
     *
     * @param key   attribute's key
     * @param value date attribute's value
     */
    void setSuperAttribute(final String key, final Date value);

    /**
     * Clears all the super attributes.
     */
    void clearAllSuperAttributes();

    /**
     * Clears specified super attribute.
     *
     * @param key attribute's key
     */
    void clearSuperAttribute(final String key);

    /**
     * Returns all the super attributes specified.
     *
     * @return all super attributes
     */
    Map<String, Object> getAllSuperAttributes();

    /**
     * Subscribes the provided {@link Subscriber} to the collected events.
     *
     * @param subscriber {@link Subscriber}
     * @param eventNames whitelisted events
     */
    void subscribeToEvents(final Subscriber<Event> subscriber, final List<String> eventNames);

    /**
     * Unsubscribes the provided {@link Subscriber} to the collected events.
     *
     * @param subscriber {@link Subscriber}
     */
    void unsubscribeFromEvents(final Subscriber<Event> subscriber);

    /**
     * Subscribe to snapshot data.
     * 
     * @param snapshotDataSubscriber subscriber for snapshot data
     */
    void subscribeToSnapshotData(final Subscriber<SnapshotData> snapshotDataSubscriber);

    /**
     * Obtains the {@link AppConnectPackageManager} instance.
     *
     * @return the AppConnectPackageManager instance.
     */
    AppConnectPackageManager getPackageManager();

    /**
     * Obtains the {@link AppConnectDeviceManager} instance.
     *
     * @return the AppConnectDeviceManager instance.
     */
    AppConnectDeviceManager getDeviceManager();

    /**
     * Obtains the {@link AppConnectConfig} instance.
     *
     * @return the AppConnectConfig instance.
     */
    AppConnectConfig getAppConnectConfig();

    /**
     * Obtains the instance of {@link AppConnectApplicationStateTracker}
     *
     * @return the AppConnectApplicationStateTracker instance
     */
    AppConnectApplicationStateTracker getAppConnectApplicationStateTracker();

    /**
     * Obtains the instance of {@link AppConnectCustomerManager}
     *
     * @return the AppConnectCustomerManager instance
     */
    AppConnectCustomerManager getCustomerManager();

    /**
     * Obtains the instance of {@link DelayedTaskExecutor}
     *
     * @return the DelayedTaskExecutor instance
     */
    DelayedTaskExecutor getDelayedTaskExecutor();

    /**
     * Sets the user's geolocation information.
     *
     * @param continent value for geolocation info
     */
    void setContinent(final String continent);

    /**
     * Sets the user's geolocation information.
     *
     * @param country value for geolocation info
     */
    void setCountry(final String country);

    /**
     * Sets the user's geolocation information.
     *
     * @param region value for geolocation info
     */
    void setRegion(final String region);

    /**
     * Sets the user's geolocation information.
     *
     * @param city value for geolocation info
     */
    void setCity(final String city);

    /**
     * Sets the user's geolocation information.
     *
     * @param latitude  value for geolocation info
     * @param longitude value for geolocation info
     */
    void setCoordinates(final double latitude, final double longitude);

    /**
     * Clears the continent value from geolocation information.
     */
    void clearContinent();

    /**
     * Clears the country value from geolocation information.
     */
    void clearCountry();

    /**
     * Clears the region value from geolocation information.
     */
    void clearRegion();

    /**
     * Clears the city value from geolocation information.
     */
    void clearCity();

    /**
     * Clears the coordinates value from geolocation information.
     */
    void clearCoordinates();

    /**
     * Dispatches the stored events when they make up a batch, e.g. those stored before a reboot.
     */
    void heuristicCheckForDispatch();
}
