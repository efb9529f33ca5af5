/*
 * Runs a direct purchase as a Runnable. run() checks the checkbox and card number field, encrypts
 * the CVV and the card number with the manager's encryptor, and sends the request to
 * "/directPurchase" through the manager's connector. The checkbox state also sets the static
 * MasterPassManager flag. When the box is unchecked, both system credentials are set and
 * permission is granted, no request is sent. Instead, a local result carrying the plain field text
 * goes to the listener. Replies are routed by their parsed type to listener callbacks, and verify
 * and success replies also update the static MasterPassManager.lastResponse.
 */
package pelriren.masterpass.management;

import android.widget.CompoundButton;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.data.Card;
import pelriren.masterpass.interfaces.DirectPurchaseListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.DirectPurchaseResult;
import pelriren.masterpass.util.MasterPassInfo;

import app.masterpass5.ApiException2;
import app.masterpass5.DirectPurchaseRequest;

import static pelriren.masterpass.util.InternalErrorCodes.E000;
import static pelriren.masterpass.util.InternalErrorCodes.E001;
import static pelriren.masterpass.util.InternalErrorCodes.E002;
import static pelriren.masterpass.util.InternalErrorCodes.E003;
import static pelriren.masterpass.util.InternalErrorCodes.E013;

/**
 * All inputs are captured as final fields at construction, but the edit fields are read only when
 * run() executes, so their current text is what gets validated and sent.
 */
public class DirectPurchaseTask implements Runnable {
    public final MasterPassManager client;
    public final CompoundButton checkBox;
    public final DirectPurchaseListener listener;
    public final MasterPassEditText cardNumberField;
    public final MasterPassEditText cvvField;
    public final int expiryMonth;
    public final int expiryYear;
    public final String cardholderName;
    public final String checkoutId;
    public final int amount;
    public final String cardAlias;
    public final String cardHolderId;
    public final Integer cardTypeId;
    public final String cardBrand;
    public final String cardIdentifier;

    public DirectPurchaseTask(MasterPassManager client, CompoundButton checkBox, DirectPurchaseListener listener, MasterPassEditText cardNumberField, MasterPassEditText cvvField, int expiryMonth, int expiryYear, String cardholderName, String checkoutId, int amount, String cardAlias, String cardHolderId, Integer cardTypeId, String cardBrand, String cardIdentifier) {
        this.client = client;
        this.checkBox = checkBox;
        this.listener = listener;
        this.cardNumberField = cardNumberField;
        this.cvvField = cvvField;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardholderName = cardholderName;
        this.checkoutId = checkoutId;
        this.amount = amount;
        this.cardAlias = cardAlias;
        this.cardHolderId = cardHolderId;
        this.cardTypeId = cardTypeId;
        this.cardBrand = cardBrand;
        this.cardIdentifier = cardIdentifier;
    }

    @Override
    public void run() {
        try {
            // A null checkbox is rejected first with E013, because every later branch calls
            // checkBox.isChecked().
            if(checkBox == null){
                InternalError internalError = new InternalError();
                internalError.setErrorCode(E013.getName());
                internalError.setErrorDesc(E013.getValue());
                listener.onInternalError(internalError);
                return;
            }

            // A null or empty card number field ends with E002. A non-empty number that fails the
            // field's own validate() ends with E003 on the next check.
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

            // The CVV is optional. It stays an empty string when the field is null, empty or fails
            // validate(), and the request is still sent with that empty value instead of stopping.
            String cvv = "";
            if(!(cvvField == null || cvvField.isEmpty())){
                if(cvvField.validate()){
                    cvv = this.client.encryptor.getEncData(cvvField);
                }
            }

            // The expiry is formatted before the branch below, although only the request path uses
            // expDate.
            String expDate = this.client.connector.formatExpiryDate(expiryMonth, expiryYear);

            // Three outcomes. Checked sets the static flag true and falls through to the request.
            // Unchecked with a missing system ID or key, or without permission for the given key,
            // sets the flag false and also falls through. Only unchecked with both credentials
            // present and permission granted skips the request.
            if (checkBox.isChecked()) {
                MasterPassManager.setFlag(true);
            } else if (MasterPassInfo.getSystemID() == null || MasterPassInfo.getSystemID().isEmpty() || MasterPassInfo.getSystemKey() == null || MasterPassInfo.getSystemKey().isEmpty() || !this.client.connector.isPermitted("446972656374205075726368617365")) {
                MasterPassManager.setFlag(false);
            } else {
                // The skipped case returns a DirectPurchaseResult with result false. It holds the
                // plain field text of the card number and CVV, not the encrypted forms, plus the
                // expiry and cardholder name.
                DirectPurchaseResult successResult = new DirectPurchaseResult();
                successResult.setResult(false);
                Card card = new Card();
                card.setCardNumber(this.client.textHelper.getText(cardNumberField));
                card.setExpiryMonth(expiryMonth);
                card.setExpiryYear(expiryYear);
                // The CVV text is copied whenever the field exists. It is not re-checked with
                // validate() here, so text that failed validation above is still copied.
                if (cvvField != null) {
                    card.setCvv(this.client.textHelper.getText(cvvField));
                }
                card.setCardholderName(cardholderName);
                successResult.setCard(card);
                listener.onSuccess(successResult);
                return;
            }

            // The card number is encrypted only after the branch, so encryption happens only when
            // a request is actually sent.
            String pan = this.client.encryptor.getEncData(cardNumberField);
            // The amount is sent as its decimal string; for example, 1500 becomes "1500". The
            // macro merchant ID and additional parameters come from the static MasterPassInfo.
            DirectPurchaseRequest request = new DirectPurchaseRequest(checkoutId, pan, expDate, String.valueOf(amount), cardAlias, cardHolderId, cvv, cardholderName, cardTypeId, cardBrand, cardIdentifier, MasterPassInfo.getMacroMerchantId(), MasterPassInfo.getAdditionalParameters());
            // The request's parseResponse turns the connector's raw reply into an object, which is
            // matched against four types below. A reply of any other type ends run() with no
            // callback.
            Object response = request.parseResponse(this.client.connector.sendRequest(request, "/directPurchase"));

            // A ServiceResponse becomes the shared MasterPassManager.lastResponse. Its ref number,
            // response code, description and card unique id are copied into a ServiceResult for
            // onVerifyUser.
            if(response instanceof ServiceResponse){
                ServiceResponse lastResponse = (ServiceResponse) response;
                MasterPassManager.lastResponse = lastResponse;
                ServiceResult postProcessResult = new ServiceResult();
                postProcessResult.setRefNo(lastResponse.getRefNo());
                postProcessResult.setResponseCode(lastResponse.getResponseCode());
                postProcessResult.setResponseDesc(lastResponse.getResponseDesc());
                postProcessResult.setCardUniqueId(lastResponse.getCardUniqueId());
                listener.onVerifyUser(postProcessResult);
                return;
            }

            // On success only the token is kept. It is wrapped in a new ServiceResponse that
            // replaces lastResponse, so the other fields of any earlier stored response are
            // dropped.
            if(response instanceof DirectPurchaseResult){
                ServiceResponse lR = new ServiceResponse();
                lR.setToken(((DirectPurchaseResult) response).getToken());
                MasterPassManager.lastResponse = lR;
                listener.onSuccess((DirectPurchaseResult) response);
                return;
            }

            if(response instanceof pelriren.masterpass.response.ServiceError){
                listener.onServiceError((ServiceError) response);
                return;
            }

            if(response instanceof InternalError){
                listener.onInternalError((InternalError) response);
                return;
            }

        } catch (Exception e){
            // Any exception thrown in the try, including from encryption or sending, becomes an
            // InternalError. ApiException2 maps to E001, using its message when that message is
            // non-empty, and everything else maps to E000 with its fixed description.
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
