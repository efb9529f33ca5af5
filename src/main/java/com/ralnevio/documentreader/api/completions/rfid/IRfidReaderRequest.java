package com.ralnevio.documentreader.api.completions.rfid;

/**
 * The app's side of the chip authentication requests the core makes during an RFID reading.
 */
public interface IRfidReaderRequest {
}
