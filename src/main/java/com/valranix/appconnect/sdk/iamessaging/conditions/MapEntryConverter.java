package com.valranix.appconnect.sdk.iamessaging.conditions;

import com.valranix.appconnect.sdk.util.Converter;

/**
 * Converts the values of a map the way the owning converter converts field values.
 */
public final class MapEntryConverter implements Converter<Object, Object> {

    private final ObjectToMapConverter owner;

    public MapEntryConverter(final ObjectToMapConverter owner) {
        this.owner = owner;
    }

    @Override
    public Object convert(final Object value) {
        return owner.toMapValue(value);
    }
}
