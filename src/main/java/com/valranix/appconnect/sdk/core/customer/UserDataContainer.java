package com.valranix.appconnect.sdk.core.customer;

/**
 * Where the id of the current customer is kept.
 */
public interface UserDataContainer {

    /**
     * @return the stored customer id, or null
     */
    String getCustomerId();

    void setCustomerId(String customerId);

    void removeCustomerId();
}
