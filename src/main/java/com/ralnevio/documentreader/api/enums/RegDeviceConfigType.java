package com.ralnevio.documentreader.api.enums;

/**
 * Reader devices a configuration can be set for.
 */
public enum RegDeviceConfigType {
    DEVICE_7310
}
