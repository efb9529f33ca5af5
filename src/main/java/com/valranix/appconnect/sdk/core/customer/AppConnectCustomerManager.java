package com.valranix.appconnect.sdk.core.customer;

import com.valranix.appconnect.sdk.core.event.CustomerAttributes;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * The customer the app identified: stored across launches and sent with every event.
 */
public interface AppConnectCustomerManager {

    void setCustomer(String customerId);

    void setCustomer(String customerId, CustomerAttributes customerAttributes);

    void clearCustomer();

    /**
     * @return the customer id, or null when no customer is set
     */
    String getCustomerId();

    boolean isCustomerIdUnavailable();

    void subscribeToCustomerUpdateEvents(Subscriber<String> subscriber);

    void subscribeToCustomerIdAvailability(Subscriber<Void> subscriber);

    void updateCustomer(CustomerAttributes customerAttributes);
}
