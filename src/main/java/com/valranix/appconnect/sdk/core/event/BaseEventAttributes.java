package com.valranix.appconnect.sdk.core.event;

import java.util.Map;

/**
 * Attributes of the SDK's predefined events. Predefined attributes are put under fixed keys; a
 * null value is left out.
 */
public abstract class BaseEventAttributes<T extends BaseEventAttributes> extends AttributeBuilder<T> {

    protected void putAttribute(final Object value, final String key) {
        if (value != null) {
            putCustomAttribute(key, value);
        }
    }

    @Override
    public Map<String, Object> getAttributes() {
        return getAttributeMap();
    }
}
