/*
 * Passes a card-scan result to the card form. The scanned padded number is written into the card
 * number field through the manager's text helper, and the listener then receives the expiry month
 * and year.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.cardIO.MasterPassCardIOListener;

import app.masterpass5.CardScanCallback;

public class CardScanCallbackAdapter implements CardScanCallback {
    public final MasterPassManager client;
    public final MasterPassEditText cardNumberField;
    public final MasterPassCardIOListener listener;

    public CardScanCallbackAdapter(MasterPassManager client, MasterPassEditText cardNumberField, MasterPassCardIOListener listener) {
        this.client = client;
        this.cardNumberField = cardNumberField;
        this.listener = listener;
    }

    @Override
    public void onScanResult(String paddedPan, String expiryMonth, String expiryYear) {
        this.client.textHelper.setText(this.cardNumberField, paddedPan);
        this.listener.onSuccess(expiryMonth, expiryYear);
        // The shared static config is cleared after every scan result, once the field and the
        // listener have been updated.
        MasterPassManager.config = null;
    }
}
