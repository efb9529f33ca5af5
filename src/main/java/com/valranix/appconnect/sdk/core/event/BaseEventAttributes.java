package com.valranix.appconnect.sdk.core.event;

import java.util.HashSet;
import java.util.Set;

import java.util.Map;

/**
 * Attributes of the SDK's predefined events. Predefined attributes are put under fixed keys; a
 * null value is left out.
 */
public abstract class BaseEventAttributes<T extends BaseEventAttributes> extends AttributeBuilder<T> {

    private final Set<String> predefinedKeys = new HashSet<>();

    protected void putAttribute(final Object value, final String key) {
        if (value != null) {
            predefinedKeys.add(key);
            putCustomAttribute(key, value);
        }
    }

    /**
     * Removes the attributes put as extras, keeping the predefined ones.
     */
    protected void clearExtras() {
        getAttributeMap().keySet().retainAll(predefinedKeys);
    }

    @Override
    public Map<String, Object> getAttributes() {
        return getAttributeMap();
    }
}
