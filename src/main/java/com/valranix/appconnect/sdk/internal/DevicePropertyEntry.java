/*
 * Holds one device property as a name, value, type, attribute map and the related DeviceProperty
 * model. Equality and hash code cover all five fields and accept null in any of them, so entries
 * can serve as map keys or set members.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.models.DeviceProperty;

import java.util.Map;
import java.util.Objects;

/**
 * Class that holds a single entry for a device property.
 */
public final class DevicePropertyEntry {

    public final String name;
    public final String value;
    public final String type;
    /**
     * Compared with Map.equals, so two different map instances with equal contents count as equal.
     * Changing the map while the entry sits in a hash set alters its hash.
     */
    public final Map attributes;
    public final DeviceProperty property;

    public DevicePropertyEntry(final String name,
                               final String value,
                               final String type,
                               final Map attributes,
                               final DeviceProperty property) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.attributes = attributes;
        this.property = property;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // getClass is used rather than instanceof. Since the class is final, this amounts to an
        // exact type match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DevicePropertyEntry that = (DevicePropertyEntry) o;
        return Objects.equals(name, that.name)
                && Objects.equals(value, that.value)
                && Objects.equals(type, that.type)
                && Objects.equals(attributes, that.attributes)
                && Objects.equals(property, that.property);
    }

    @Override
    public final int hashCode() {
        // Field hashes are combined in declaration order with multiplier 31, and a null field adds
        // 0. This keeps the hash consistent with equals; for example, all-null fields hash to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
        result = 31 * result + (property != null ? property.hashCode() : 0);
        return result;
    }
}
