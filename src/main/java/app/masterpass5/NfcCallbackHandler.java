package app.masterpass5;

import pelriren.masterpass.nfc.MasterPassNfcReaderListener;

/**
 * Receives what the NFC reader read: onCardRead with the card's number, expiry and scheme.
 * Failures go straight to the read's listener (callback).
 */
public abstract class NfcCallbackHandler {

    public final MasterPassNfcReaderListener callback;

    protected NfcCallbackHandler(MasterPassNfcReaderListener callback) {
        this.callback = callback;
    }

    public abstract void onCardRead(KeyedRecord record);
}
