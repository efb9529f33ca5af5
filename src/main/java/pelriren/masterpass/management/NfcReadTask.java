/*
 * Starts an NFC card read on behalf of the shared manager. run() checks that NFC exists and is
 * enabled on the manager's context, stores a new NfcReader in client.nfcReader, enables it for the
 * activity and installs a callback. run() returns once the callback is set, and the card data
 * arrives later through onCardRead. The callback writes the number into the given field, or into a
 * newly created card-number field, on the UI thread. It then passes an NfcReaderResult with card
 * type, expiry and issuer prefix to onCardReadSuccess and turns off reader mode.
 */
package pelriren.masterpass.management;

import android.app.Activity;
import android.nfc.NfcAdapter;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.nfc.MasterPassNfcReaderListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.NfcReaderResult;
import pelriren.masterpass.util.CardType;

import java.text.SimpleDateFormat;

import pelriren.masterpass.attributes.AttributeType;
import app.masterpass5.CardNetwork;
import app.masterpass5.KeyedRecord;
import app.masterpass5.NfcCallbackHandler;
import app.masterpass5.NfcReader;
import app.masterpass5.NfcUtils;

import static pelriren.masterpass.util.InternalErrorCodes.E000;
import static pelriren.masterpass.util.InternalErrorCodes.E015;
import static pelriren.masterpass.util.InternalErrorCodes.E016;

public class NfcReadTask implements Runnable {
    public final MasterPassManager client;
    public final MasterPassNfcReaderListener listener;
    public final Activity activity;
    public final MasterPassEditText cardNumberField;

    public NfcReadTask(MasterPassManager client, MasterPassNfcReaderListener listener, Activity activity, MasterPassEditText cardNumberField) {
        this.client = client;
        this.listener = listener;
        this.activity = activity;
        this.cardNumberField = cardNumberField;
    }

    @Override
    public void run() {
        try {
            // Unavailable NFC gives E015, and NFC that is available but switched off gives E016.
            // Neither case creates or replaces client.nfcReader.
            if(!NfcUtils.isNfcAvailable(client.context)){
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E015.getName());
                internalError.setErrorDesc(E015.getValue());
                listener.onInternalError(internalError);
                return;
            }

            if(!NfcUtils.isNfcEnabled(client.context)){
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E016.getName());
                internalError.setErrorDesc(E016.getValue());
                listener.onInternalError(internalError);
                return;
            }

            // Each run replaces whatever reader client.nfcReader held, so the manager can reach
            // only the latest task's reader.
            client.nfcReader = new NfcReader();
            client.nfcReader.enableNfc(activity);
            client.nfcReader.listener = new NfcCallbackHandler(listener) {
                @Override
                public void onCardRead(KeyedRecord record) {
                    // record.id is used as the full card number, and its first six characters
                    // become the issuer identification number below.
                    final String cardNumber = record.id;

                    // Year and month come from record.date by formatting with a pattern and
                    // parsing the text back to int. For example, a month that formats as "03"
                    // gives 3.
                    SimpleDateFormat sdfForYear = new SimpleDateFormat("yyyy");
                    int year = Integer.parseInt(sdfForYear.format(record.date));
                    SimpleDateFormat sdfForMonth = new SimpleDateFormat("MM");
                    int month = Integer.parseInt(sdfForMonth.format(record.date));

                    NfcReaderResult result;

                    // if cardNumber field is defined then define card number to that field
                    if(cardNumberField != null){
                        // runOnUiThread runs the write at once when already on the UI thread and
                        // otherwise posts it. Off the UI thread, the result can therefore reach
                        // the listener before the field text is set.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                client.textHelper.setText(cardNumberField, cardNumber);
                            }
                        });
                        result = new NfcReaderResult();
                        result.setCardNumber(cardNumberField);
                        // set card type if supported
                        if (record.type == CardNetwork.MASTERCARD) {
                            result.setCardType(CardType.MASTERCARD);
                        } else if (record.type == CardNetwork.VISA) {
                            result.setCardType(CardType.VISA);
                        } else if (record.type == CardNetwork.AMEX) {
                            result.setCardType(CardType.AMEX);
                        }
                    }
                    // if no cardNumber field defined then generates cardNumber field and add number and return that field
                    else {
                        // When no field was supplied, a new MasterPassEditText of type CARDNUMBER
                        // is created on the manager's context to carry the number back in the
                        // result.
                        final MasterPassEditText cardNumberText = new MasterPassEditText(client.context);
                        cardNumberText.setType(AttributeType.CARDNUMBER);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                client.textHelper.setText(cardNumberText, cardNumber);
                            }
                        });
                        result = new NfcReaderResult();
                        result.setCardNumber(cardNumberText);
                        // set card type if supported
                        if (record.type == CardNetwork.MASTERCARD) {
                            result.setCardType(CardType.MASTERCARD);
                        } else if (record.type == CardNetwork.VISA) {
                            result.setCardType(CardType.VISA);
                        } else if (record.type == CardNetwork.AMEX) {
                            result.setCardType(CardType.AMEX);
                        }
                    }
                    result.setExpireMonth(month);
                    result.setExpireYear(year);
                    // substring(0, 6) needs record.id to have at least six characters. A shorter
                    // id throws inside the callback, where run()'s handler no longer applies
                    // because run() has already returned.
                    result.setIssuerIdentificationNumber(record.id.substring(0, 6));

                    listener.onCardReadSuccess(result);
                    // stop NFC reader mode once the card has been read
                    if (activity != null) {
                        NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(activity);
                        if (defaultAdapter != null && !activity.isDestroyed()) {
                            defaultAdapter.disableReaderMode(activity);
                        }
                    }
                }
            };
        } catch (Exception e) {
                // Only failures during the NFC checks and reader setup land here, as E000.
                // Exceptions inside onCardRead happen after run() has returned and do not reach
                // this handler.
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E000.getName());
                internalError.setErrorDesc(E000.getValue());
                listener.onInternalError(internalError);
            e.printStackTrace();
        }
    }
}
