package com.valranix.appconnect.sdk.core.event;

import java.util.Map;

/**
 * Attributes of the customer, sent with the user update event.
 */
public class CustomerAttributes extends AttributeBuilder<CustomerAttributes> {

    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";

    @Override
    public Map<String, Object> getAttributes() {
        return getAttributeMap();
    }

    @Override
    public CustomerAttributes self() {
        return this;
    }

    public CustomerAttributes setFirstName(final String firstName) {
        putCustomAttribute(FIRST_NAME, firstName);
        return this;
    }

    public CustomerAttributes setLastName(final String lastName) {
        putCustomAttribute(LAST_NAME, lastName);
        return this;
    }
}
