package com.ralnevio.documentreader.api.enums;

/**
 * Keys of the CustomizationImage entries the reader's customisation maps hold.
 */
public enum CustomizationImage {
    RFID_PROCESSING_SCREEN_FAILURE_IMAGE
}
