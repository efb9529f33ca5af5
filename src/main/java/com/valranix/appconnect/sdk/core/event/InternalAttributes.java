package com.valranix.appconnect.sdk.core.event;

import java.util.Map;

/**
 * Attributes of events the SDK collects by itself.
 */
public final class InternalAttributes extends AttributeBuilder<InternalAttributes> {

    @Override
    public Map<String, Object> getAttributes() {
        return getAttributeMap();
    }

    /**
     * Internal attributes take values of any type, e.g. those read back from JSON.
     */
    public InternalAttributes put(final String key, final Object value) {
        putCustomAttribute(key, value);
        return this;
    }

    @Override
    public InternalAttributes self() {
        return this;
    }
}
