/*
 * Registers a card and makes a purchase in one request to "/purchaseAndRegister". run() first
 * requires either a checked checkbox or both system credentials, then validates the card number
 * field. It encrypts the CVV and number with the manager's encryptor and posts the request through
 * the manager's connector. A present but unchecked checkbox with both credentials set takes a
 * local path instead: after a permission check, the listener receives an unsent result with the
 * plain card text. Parsed replies are routed by type to listener callbacks, and a ServiceResponse
 * is also stored in the static MasterPassManager.lastResponse.
 */
package pelriren.masterpass.management;

import android.widget.CompoundButton;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.data.Card;
import pelriren.masterpass.interfaces.RegisterAndPurchaseListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.RegisterAndPurchaseResult;
import pelriren.masterpass.util.MasterPassInfo;

import java.net.URLEncoder;

import app.masterpass5.ApiException2;
import app.masterpass5.RegisterAndPurchaseRequest;

import static pelriren.masterpass.util.InternalErrorCodes.E000;
import static pelriren.masterpass.util.InternalErrorCodes.E001;
import static pelriren.masterpass.util.InternalErrorCodes.E002;
import static pelriren.masterpass.util.InternalErrorCodes.E003;
import static pelriren.masterpass.util.InternalErrorCodes.E006;
import static pelriren.masterpass.util.InternalErrorCodes.E011;

public class RegisterAndPurchaseTask implements Runnable {
    public final MasterPassManager client;
    public final CompoundButton checkBox;
    public final RegisterAndPurchaseListener listener;
    public final MasterPassEditText cardNumberField;
    public final MasterPassEditText cvvField;
    public final int expiryMonth;
    public final int expiryYear;
    public final String cardholderName;
    public final String merchantRef;
    public final String cardIdentifier;
    public final int amount;
    public final String cardAlias;
    public final String cardHolderId;
    public final Integer cardTypeId;
    public final String cardBrand;
    public final String cardUniqueId;

    public RegisterAndPurchaseTask(MasterPassManager client, CompoundButton checkBox, RegisterAndPurchaseListener listener, MasterPassEditText cardNumberField, MasterPassEditText cvvField, int expiryMonth, int expiryYear, String cardholderName, String merchantRef, String cardIdentifier, int amount, String cardAlias, String cardHolderId, Integer cardTypeId, String cardBrand, String cardUniqueId) {
        this.client = client;
        this.checkBox = checkBox;
        this.listener = listener;
        this.cardNumberField = cardNumberField;
        this.cvvField = cvvField;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardholderName = cardholderName;
        this.merchantRef = merchantRef;
        this.cardIdentifier = cardIdentifier;
        this.amount = amount;
        this.cardAlias = cardAlias;
        this.cardHolderId = cardHolderId;
        this.cardTypeId = cardTypeId;
        this.cardBrand = cardBrand;
        this.cardUniqueId = cardUniqueId;
    }

    @Override
    public void run() {
        try {
            // Entry gate: unless the checkbox exists and is checked, the system ID and system key
            // must both be non-empty, otherwise E011 is reported. A null checkbox is accepted and
            // counts as unchecked here.
            if (!(checkBox != null && checkBox.isChecked()) && (MasterPassInfo.getSystemID() == null || MasterPassInfo.getSystemID().isEmpty() || MasterPassInfo.getSystemKey() == null || MasterPassInfo.getSystemKey().isEmpty())) {
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E011.getName());
                internalError.setErrorDesc(E011.getValue());
                listener.onInternalError(internalError);
                return;
            }

            // A null or empty card number field gives E002. A non-empty number failing the field's
            // validate() gives E003 below.
            if (cardNumberField == null || cardNumberField.isEmpty()) {
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E002.getName());
                internalError.setErrorDesc(E002.getValue());
                listener.onInternalError(internalError);
                return;
            }

            if (!cardNumberField.validate()) {
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E003.getName());
                internalError.setErrorDesc(E003.getValue());
                listener.onInternalError(internalError);
                return;
            }

            // cvv2 stays the empty string when the CVV field is null, empty or invalid, and the
            // request still goes out with it.
            String cvv2 = "";
            if (!(cvvField == null || cvvField.isEmpty())) {
                if (cvvField.validate()) {
                    cvv2 = client.encryptor.getEncData(this.cvvField);
                }
            }

            String expDate = client.connector.formatExpiryDate(this.expiryMonth, this.expiryYear);

            // The local path needs a non-null, unchecked checkbox plus both credentials. For
            // example, a null checkbox with the ID and key set skips this block and sends the
            // request, and so does a checked box.
            if (checkBox != null && !checkBox.isChecked() && MasterPassInfo.getSystemID() != null && !MasterPassInfo.getSystemID().isEmpty() && MasterPassInfo.getSystemKey() != null && !MasterPassInfo.getSystemKey().isEmpty()) {
                // Unlike the direct purchase task, a failed permission check here ends with E011
                // instead of falling through to the network request.
                if (!client.connector.isPermitted("50757263686173655265676973746572")) {
                    InternalError internalError = new InternalError();
                    internalError.setErrorCode(E011.getName());
                    internalError.setErrorDesc(E011.getValue());
                    listener.onInternalError(internalError);
                    return;
                }
                // Result false, carrying the unencrypted field text for the number and CVV, plus
                // the expiry and cardholder name. Nothing is encrypted or sent on this path.
                RegisterAndPurchaseResult successResult = new RegisterAndPurchaseResult();
                successResult.setResult(false);
                Card card = new Card();
                card.setCardNumber(client.textHelper.getText(cardNumberField));
                card.setExpiryMonth(expiryMonth);
                card.setExpiryYear(expiryYear);
                // The CVV text is copied whenever the field exists, even if it was empty or failed
                // validate() above.
                if (cvvField != null) {
                    card.setCvv(client.textHelper.getText(cvvField));
                }
                card.setCardholderName(cardholderName);
                successResult.setCard(card);
                listener.onSuccess(successResult);
                return;
            }

            // The merchant reference is required only for the request path. The local result above
            // is returned even when it is missing, and here a null or empty value gives E006.
            if (merchantRef == null || merchantRef.isEmpty()) {
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E006.getName());
                internalError.setErrorDesc(E006.getValue());
                listener.onInternalError(internalError);
                return;
            }

            // The card number is encrypted only once a request is certain to be built.
            String PAN = client.encryptor.getEncData(cardNumberField);
            // The merchant reference is URL-encoded as UTF-8 before being sent as the ref number;
            // for example, "order 1" becomes "order+1".
            String refNo = URLEncoder.encode(this.merchantRef, "utf-8");
            // The merchant ID comes from the manager instance, while the macro merchant ID and
            // additional parameters come from the static MasterPassInfo. The amount is sent as its
            // decimal string, and cvv2 may be empty.
            RegisterAndPurchaseRequest registerAndPurchaseRequest = new RegisterAndPurchaseRequest(cardIdentifier, client.merchantId, PAN, expDate, String.valueOf(this.amount), cardAlias, refNo, cardHolderId, MasterPassInfo.getMacroMerchantId(), cardTypeId, cardBrand, cardUniqueId, cardholderName , cvv2, MasterPassInfo.getAdditionalParameters());
            // parseResponse converts the raw reply into one of the types tested below. Any other
            // type ends run() without a callback.
            Object response = registerAndPurchaseRequest.parseResponse(client.connector.sendRequest(registerAndPurchaseRequest, "/purchaseAndRegister"));

            // The ServiceResponse is stored as lastResponse. Only its ref number, code and
            // description are copied into the ServiceResult for onVerifyUser.
            if (response instanceof ServiceResponse) {
                ServiceResponse lastResponse = (ServiceResponse) response;
                MasterPassManager.lastResponse = lastResponse;
                ServiceResult postProcessResult = new ServiceResult();
                postProcessResult.setRefNo(lastResponse.getRefNo());
                postProcessResult.setResponseCode(lastResponse.getResponseCode());
                postProcessResult.setResponseDesc(lastResponse.getResponseDesc());
                listener.onVerifyUser(postProcessResult);
                return;
            }

            // A success result is passed on unchanged, and lastResponse is left as it was.
            if (response instanceof pelriren.masterpass.results.RegisterAndPurchaseResult) {
                listener.onSuccess((RegisterAndPurchaseResult) response);
                return;
            }

            if (response instanceof ServiceError) {
                listener.onServiceError((ServiceError) response);
                return;
            }

            if (response instanceof InternalError) {
                listener.onInternalError((InternalError) response);
                return;
            }

        } catch (Exception e) {
            // Exceptions become an InternalError. ApiException2 gives E001, with its message used
            // when non-empty, and any other exception gives E000 with its fixed description.
            InternalError internalError = new InternalError();
            if (e instanceof ApiException2) {
                internalError.setErrorCode(E001.getName());
                if (!e.getMessage().isEmpty())
                    internalError.setErrorDesc(e.getMessage());
                else
                    internalError.setErrorDesc(E001.getValue());
            } else {
                internalError.setErrorCode(E000.getName());
                internalError.setErrorDesc(E000.getValue());
            }
            listener.onInternalError(internalError);
            e.printStackTrace();
        }
    }
}
