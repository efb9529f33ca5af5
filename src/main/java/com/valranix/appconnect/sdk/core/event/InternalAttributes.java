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

    @Override
    public InternalAttributes self() {
        return this;
    }
}
