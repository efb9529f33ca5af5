package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.enums.RegDeviceConfigType;

/**
 * The reader device the scanner works with, and the screen customization it needs, which the
 * reader falls back on where the app's customization leaves a value unset.
 */
public class RegDeviceConfig {
    private final RegDeviceConfigType type;
    private final ParamsCustomization customization = new ParamsCustomization();

    public RegDeviceConfig(RegDeviceConfigType type) {
        this.type = type;
    }

    public RegDeviceConfigType getType() {
        return type;
    }

    public ParamsCustomization customization() {
        return customization;
    }
}
