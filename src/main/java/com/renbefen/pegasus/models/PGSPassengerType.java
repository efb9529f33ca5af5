/*
 * Maps one-letter passenger type codes to enum constants, and getName maps each constant back to
 * its code.
 */
package com.renbefen.pegasus.models;

public enum PGSPassengerType {
    ADT("A"), CHL("C"), INF("I"), UNKNOWN("unknown");

    private String name;

    PGSPassengerType(String text) {
        this.name = text;
    }

    /**
     * Matches exactly and case-sensitively, so "a" or any other string yields UNKNOWN.
     */
    public static PGSPassengerType fromString(String passengerType) {
        return passengerType.equals("A") ? ADT : (
                passengerType.equals("C") ? CHL : (
                        passengerType.equals("I") ? INF : UNKNOWN
                )
        );
    }

    public final String getName() {
        return this.name;
    }
}
