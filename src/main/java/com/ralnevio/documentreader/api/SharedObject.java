package com.ralnevio.documentreader.api;

/**
 * State shared by the reader's screens and its core executor for the current session.
 */
class SharedObject {
    /** Whether the phone has an NFC adapter, found at initialization. */
    static boolean isNativeNfcAvailable;
    /** Set when the chip session broke off and must be started again. */
    static boolean rfidSessionWasInvalidated;
    /**
     * Set when the RFID session was cancelled: its code replaces the core's RFID result of the
     * reading that ends, once.
     */
    static RfidSessionCancel rfidSessionCancelled;

    private SharedObject() {
    }

    /** Why an RFID session was cancelled, as an RFID result code. */
    static final class RfidSessionCancel {
        final int code;

        RfidSessionCancel(int code) {
            this.code = code;
        }
    }
}
