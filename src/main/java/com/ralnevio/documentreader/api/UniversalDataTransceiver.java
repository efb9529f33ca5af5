package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.completions.rfid.IRfidCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidReaderRequest;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

/**
 * The core's way out during a session: it holds the chip connection and the app's completions of
 * the current RFID reading, set when a reading starts and cleared when it ends.
 */
public class UniversalDataTransceiver {
    IUniversalNfcTag nfcTag;
    IRfidCompletion rfidCompletion;
    IRfidReaderRequest rfidRequestCompletion;
}
