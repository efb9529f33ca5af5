package com.solretix.asn1;

public final class StringMapValue extends DataElement {
    public final OrderedTreeMap<String, DataElement> entries;

    public StringMapValue() {
        this.entries = new OrderedTreeMap<>((byte) 0);
    }

    /**
     * Equality and hashCode both depend only on entries, so two values with equal entries act as
     * the same map key.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof StringMapValue) && ((StringMapValue) obj).entries.equals(this.entries));
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }
}
