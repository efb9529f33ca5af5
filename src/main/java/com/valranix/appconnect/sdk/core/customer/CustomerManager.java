/*
 * Keeps the current customer id in memory, persists it through the key-value store, and announces
 * changes. Setting validates the id and writes it. Only after a successful write does it cache the
 * id, collect a user update event, release availability waiters and notify update subscribers.
 * Clearing marks the id unavailable before removal and restores availability if removal fails. The
 * constructor loads any stored id through a callback, so getCustomerId may return null until that
 * callback runs.
 */
package com.valranix.appconnect.sdk.core.customer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.core.event.CustomerAttributes;
import com.valranix.appconnect.sdk.db.KeyValueDBI;
import com.valranix.appconnect.sdk.internal.CustomerEventCollector;
import com.valranix.appconnect.sdk.util.CustomerValidationUtil;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.subscription.AvailabilitySubscriptionManager;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

/**
 * A class to handle customer functions.
 *
 */
public final class CustomerManager implements AppConnectCustomerManager {

    private final KeyValueDBI keyValueStore;

    private final CustomerEventCollector eventCollector;

    /**
     * Volatile so a value written inside a store callback is visible to readers on other threads.
     */
    private volatile String customerId = null;

    private final SubscriptionManager<String> customerUpdateSubscribers;

    /**
     * Tracks whether the customer id is unavailable; clearCustomer marks it unavailable and a
     * later successful set makes it available again.
     */
    private final AvailabilitySubscriptionManager customerIdAvailability;

    private final Logger logger;

    public CustomerManager(
            @NonNull final KeyValueDBI keyValue,
            @NonNull final CustomerEventCollector appConnectCore,
            @NonNull final Logger logger
    ) {
        this.keyValueStore = keyValue;
        this.eventCollector = appConnectCore;
        this.customerUpdateSubscribers = new SubscriptionManager<>();
        this.customerIdAvailability = new AvailabilitySubscriptionManager();
        this.logger = logger;
        // An empty stored value is ignored, leaving the cached id null.
        keyValue.getString(KeyValueDBI.Key.CustomerId, id -> {
            if (!TextUtils.isEmpty(id)) {

                customerId = id;
            }
        });
    }

    @Override
    public void setCustomer(@NonNull final String customerId) {

        setCustomer(customerId, new CustomerAttributes());
    }

    @Override
    public void setCustomer(@NonNull final String customerId, @NonNull final CustomerAttributes customerAttributes) {

        // Invalid ids are rejected before any write, so the stored and cached ids stay as they
        // were.
        if (!CustomerValidationUtil.isCustomerIdValid(customerId)) {

            logger.error("customerId cannot be empty, null string, \"-\" or \"0\"");
            return;
        }

        keyValueStore.setString(KeyValueDBI.Key.CustomerId, customerId, result ->
                onCustomerIdSaved(customerId, customerAttributes, result));
    }

    @Override
    public void clearCustomer() {

        // Availability is dropped before the removal starts, so isCustomerIdUnavailable reports
        // true while the removal is pending.
        customerIdAvailability.updateAvailability(false);
        keyValueStore.remove(KeyValueDBI.Key.CustomerId, this::onCustomerCleared);
    }


    private void onCustomerIdSaved(final String customerId, final CustomerAttributes customerAttributes, final Boolean result) {
        // On a failed write the cached id, subscribers and availability are left untouched.
        if (result) {
            this.customerId = customerId;
            eventCollector.collectUserUpdateEvent(customerAttributes);
            // Waiters are released only when the id had been marked unavailable, e.g. by an
            // earlier clearCustomer.
            if (customerIdAvailability.isUnavailable()) {

                customerIdAvailability.notifyAvailableAndClear();
            }
            customerUpdateSubscribers.notifySubscribers(customerId);

        } else {
            logger.error("Could not set customer id", customerId);
        }
    }

    private void onCustomerCleared(final Boolean result) {
        if (result) {

            customerId = null;
            logger.debug("Customer cleared");
        } else {
            // Removal failed, so the stored id and the cached id remain; availability is restored
            // to match them.
            customerIdAvailability.updateAvailability(true);
            logger.error("Failed to clear customer");
        }
    }

    @Override
    @Nullable
    public String getCustomerId() {

        return customerId;
    }

    @Override
    public boolean isCustomerIdUnavailable() {

        return customerIdAvailability.isUnavailable();
    }

    @Override
    public void subscribeToCustomerUpdateEvents(@NonNull final Subscriber<String> subscriber) {

        customerUpdateSubscribers.subscribe(subscriber);
    }

    @Override
    public void subscribeToCustomerIdAvailability(@NonNull final Subscriber<Void> subscriber) {

        customerIdAvailability.subscribe(subscriber);
    }

    @Override
    public void updateCustomer(@NonNull final CustomerAttributes customerAttributes) {

        // Relies on the cached id, so the update is dropped with an error when no customer was set
        // or loaded yet.
        if (TextUtils.isEmpty(customerId)) {

            logger.error("Cannot update customer, you need to call AppConnect#setCustomer first. ", customerAttributes);
            return;
        }

        eventCollector.collectUserUpdateEvent(customerAttributes);

    }

}
