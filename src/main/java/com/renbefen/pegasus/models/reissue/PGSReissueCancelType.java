/*
 * Pairs each of the two cancel types with a one-letter code, V or I, returned by getValue.
 */
package com.renbefen.pegasus.models.reissue;

public enum PGSReissueCancelType {
    VOLUNTARY("V"), INVOLUNTARY("I");

    PGSReissueCancelType(String value) {
        this.value = value;
    }

    private String value;

    public final String getValue() {
        return value;
    }
}
