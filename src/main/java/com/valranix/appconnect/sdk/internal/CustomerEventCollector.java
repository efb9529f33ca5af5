package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.CustomerAttributes;

/**
 * Collects the event that tells the customer's attributes.
 */
public interface CustomerEventCollector {

    void collectUserUpdateEvent(CustomerAttributes customerAttributes);
}
