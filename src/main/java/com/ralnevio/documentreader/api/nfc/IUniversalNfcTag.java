package com.ralnevio.documentreader.api.nfc;

/**
 * A contactless chip connection the reader sends APDU commands through, be it the phone's NFC or
 * a BLE reader device.
 */
public interface IUniversalNfcTag {
    void connect();

    int getTransceiveTimeout();

    void setTransceiveTimeout(int timeout);

    /** Sends one command APDU and returns the chip's response APDU. */
    byte[] sendApduCommand(byte[] data);
}
