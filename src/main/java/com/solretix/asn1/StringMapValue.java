/*
 * Wraps a Gson LinkedTreeMap of named DataElement children; equality and hash code come from that
 * map, so two values holding the same entries are equal.
 */
package com.solretix.asn1;

import com.google.gson.internal.LinkedTreeMap;

public final class StringMapValue extends DataElement {
    public final LinkedTreeMap<String, DataElement> entries;

    public StringMapValue() {
        this.entries = new LinkedTreeMap<>(false);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof StringMapValue) && ((StringMapValue) obj).entries.equals(this.entries));
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }
}
