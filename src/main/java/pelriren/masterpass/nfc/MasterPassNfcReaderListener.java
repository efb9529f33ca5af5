package pelriren.masterpass.nfc;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.NfcReaderResult;

/**
 * Callbacks of an NFC card read: the card read, an error before reading (no NFC, NFC off, a tag that
 * is no card), or a failed read.
 */
public interface MasterPassNfcReaderListener {
    void onCardReadSuccess(NfcReaderResult nfcReaderResult);

    void onInternalError(InternalError internalError);

    void onCardReadFail();
}
