package com.pelteno.insider;

/**
 * The preference files the SDK keeps.
 */
public enum PreferenceName {
    INSIDER("insider");

    private final String name;

    PreferenceName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
