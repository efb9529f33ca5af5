/*
 * Registers a card, without a purchase, through a request to "/register". run() applies the same
 * gate as the register-and-purchase task: a checked checkbox or both system credentials, then a
 * non-empty card number field that passes validate(). It encrypts the CVV and number and sends the
 * request through the manager's connector. A present but unchecked checkbox with both credentials
 * set returns a local, unsent result after a permission check. Replies go to listener callbacks by
 * type, and a ServiceResponse also replaces the static MasterPassManager.lastResponse.
 */
package pelriren.masterpass.management;

import android.widget.CompoundButton;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.data.Card;
import pelriren.masterpass.interfaces.RegisterCardListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.RegisterCardResult;
import pelriren.masterpass.util.MasterPassInfo;

import java.net.URLEncoder;

import app.masterpass5.ApiException2;
import app.masterpass5.RegisterCardRequest;

import static pelriren.masterpass.util.InternalErrorCodes.E000;
import static pelriren.masterpass.util.InternalErrorCodes.E001;
import static pelriren.masterpass.util.InternalErrorCodes.E002;
import static pelriren.masterpass.util.InternalErrorCodes.E003;
import static pelriren.masterpass.util.InternalErrorCodes.E006;
import static pelriren.masterpass.util.InternalErrorCodes.E011;

public class RegisterCardTask implements Runnable {
    public final MasterPassManager client;
    public final CompoundButton checkBox;
    public final RegisterCardListener listener;
    public final MasterPassEditText cardNumberField;
    public final MasterPassEditText cvvField;
    public final int expiryMonth;
    public final int expiryYear;
    public final String cardholderName;
    public final String merchantRef;
    public final String cardIdentifier;
    public final String cardBrand;

    public RegisterCardTask(MasterPassManager client, CompoundButton checkBox, RegisterCardListener listener, MasterPassEditText cardNumberField, MasterPassEditText cvvField, int expiryMonth, int expiryYear, String cardholderName, String merchantRef, String cardIdentifier, String cardBrand) {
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
        this.cardBrand = cardBrand;
    }

    @Override
    public void run() {
        try {
            // Unless a checkbox exists and is checked, both the system ID and system key must be
            // non-empty, otherwise E011 is reported. A null checkbox is treated as unchecked.
            if (!(checkBox != null && checkBox.isChecked()) && (MasterPassInfo.getSystemID() == null ||  MasterPassInfo.getSystemID().isEmpty() || MasterPassInfo.getSystemKey() == null || MasterPassInfo.getSystemKey().isEmpty())) {
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E011.getName());
                internalError.setErrorDesc(E011.getValue());
                listener.onInternalError(internalError);
                return;
            }

            // A null or empty number gives E002, and a number failing validate() gives E003.
            if(cardNumberField == null || cardNumberField.isEmpty()){
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E002.getName());
                internalError.setErrorDesc(E002.getValue());
                listener.onInternalError(internalError);
                return;
            }
            if(!cardNumberField.validate()){
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E003.getName());
                internalError.setErrorDesc(E003.getValue());
                listener.onInternalError(internalError);
                return;
            }

            // The CVV is optional. It stays an empty string unless the field is non-empty and
            // passes validate(), and it is encrypted only in that case.
            String cvv = "";
            if(!(cvvField == null || cvvField.isEmpty())){
                if(cvvField.validate()){
                    cvv = this.client.encryptor.getEncData(cvvField);
                }
            }

            // The expiry is formatted here but used only by the request path further down.
            String expDate = this.client.connector.formatExpiryDate(expiryMonth, expiryYear);

            // Local path: a non-null, unchecked checkbox with both credentials. For example, a
            // null checkbox with credentials set, or a checked box, goes on to the merchant
            // reference check and the request.
            if (checkBox != null && !checkBox.isChecked() && MasterPassInfo.getSystemID() != null && !MasterPassInfo.getSystemID().isEmpty() && MasterPassInfo.getSystemKey() != null && !MasterPassInfo.getSystemKey().isEmpty()) {
                // Without permission for the given key, the local path stops with E011 and does
                // not fall back to the request.
                if (!this.client.connector.isPermitted("52656769737465722043617264")) {
                    InternalError internalError = new InternalError();
                    internalError.setErrorCode(E011.getName());
                    internalError.setErrorDesc(E011.getValue());
                    listener.onInternalError(internalError);
                    return;
                }

                // Result false, holding the plain field text of the number and CVV plus the expiry
                // and name. No encryption or request happens on this path.
                RegisterCardResult successResult = new RegisterCardResult();
                successResult.setResult(false);
                Card card = new Card();
                card.setCardNumber(this.client.textHelper.getText(cardNumberField));
                card.setExpiryMonth(expiryMonth);
                card.setExpiryYear(expiryYear);
                if (cvvField != null) {
                    card.setCvv(this.client.textHelper.getText(cvvField));
                }
                card.setCardholderName(cardholderName);
                successResult.setCard(card);
                listener.onSuccess(successResult);
                return;
            }
            // The merchant reference is checked only on the request path, and a null or empty
            // value gives E006.
            if ( merchantRef == null ||  merchantRef.isEmpty() ) {
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E006.getName());
                internalError.setErrorDesc(E006.getValue());
                listener.onInternalError(internalError);
                return;
            }

            String PAN = this.client.encryptor.getEncData(cardNumberField);
            // The reference is URL-encoded as UTF-8, so spaces become "+" and other reserved
            // characters become percent escapes.
            String refNo = URLEncoder.encode(this.merchantRef, "utf-8");
            // Unlike purchase requests, this one carries no amount, card alias, holder id or macro
            // merchant ID. It sends the card identifier, the manager's merchant ID, the encrypted
            // number, expiry, encoded ref, brand, name and CVV.
            RegisterCardRequest registerCardRequest = new RegisterCardRequest(this.cardIdentifier, client.merchantId, PAN, expDate, refNo, cardBrand, cardholderName, cvv);
            // The parsed reply is matched against the four types below, and any other type ends
            // run() with no callback.
            Object response = registerCardRequest.parseResponse(client.connector.sendRequest(registerCardRequest, "/register"));

            // A ServiceResponse is stored as the shared lastResponse, and its ref number, code and
            // description go to onVerifyUser.
            if(response instanceof ServiceResponse){
                ServiceResponse lastResponse = (ServiceResponse) response;
                MasterPassManager.lastResponse = lastResponse;
                ServiceResult postProcessResult = new ServiceResult();
                postProcessResult.setRefNo(lastResponse.getRefNo());
                postProcessResult.setResponseCode(lastResponse.getResponseCode());
                postProcessResult.setResponseDesc(lastResponse.getResponseDesc());
                listener.onVerifyUser(postProcessResult);
                return;
            }

            // A RegisterCardResult reply is passed to onSuccess unchanged, without touching
            // lastResponse.
            if(response instanceof RegisterCardResult){
                listener.onSuccess((RegisterCardResult) response);
                return;
            }

            if(response instanceof ServiceError){
                listener.onServiceError((ServiceError) response);
                return;
            }

            if(response instanceof InternalError){
                listener.onInternalError((InternalError) response);
                return;
            }

        } catch (Exception e){
            // Exceptions map to E001 for ApiException2, taking its message when non-empty, and to
            // E000 with the fixed description otherwise. The stack trace is printed after the
            // listener call.
            InternalError internalError = new InternalError();
            if(e instanceof ApiException2){
                internalError.setErrorCode(E001.getName());
                if(!e.getMessage().isEmpty())
                    internalError.setErrorDesc(e.getMessage());
                else
                    internalError.setErrorDesc(E001.getValue());
            }
            else {
                internalError.setErrorCode(E000.getName());
                internalError.setErrorDesc(E000.getValue());
            }
            listener.onInternalError(internalError);
            e.printStackTrace();
        }

    }
}
