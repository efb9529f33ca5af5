package app.masterpass5;

import android.nfc.Tag;

/**
 * Told of each tag the NFC reader finds while reader mode is on.
 */
public interface NfcReaderListener {
    void onTagDiscovered(Tag tag);
}
