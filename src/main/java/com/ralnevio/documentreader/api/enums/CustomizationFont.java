package com.ralnevio.documentreader.api.enums;

/**
 * Keys of the CustomizationFont entries the reader's customisation maps hold.
 */
public enum CustomizationFont {
    RFID_PROCESSING_SCREEN_HINT_LABEL,
    RFID_PROCESSING_SCREEN_PROGRESS_LABEL,
    RFID_PROCESSING_SCREEN_RESULT_LABEL
}
