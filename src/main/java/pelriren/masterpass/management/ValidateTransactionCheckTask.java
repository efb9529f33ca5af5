/*
 * Sends a verification value to "/validateTransaction" as the follow-up step of a flow that has
 * already stored a ServiceResponse in MasterPassManager.lastResponse. PurchaseTask and
 * MoneySendTask store one when they ask for user verification. The card field must be non-empty
 * and must pass check against confirmField. It is then encrypted, paired with the stored token and
 * the given code, and the parsed reply is routed to the listener. A further verification reply
 * replaces the shared lastResponse, while a ValidateTransactionResult leaves the stored token
 * unchanged.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.ValidateTransactionListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.ValidateTransactionResult;
import pelriren.masterpass.util.InternalErrorCodes;

import app.masterpass5.ApiException2;
import app.masterpass5.ValidateTransactionRequest;

public class ValidateTransactionCheckTask implements Runnable {

    public final MasterPassManager manager;

    // request variables
    public final ValidateTransactionListener listener;
    /**
     * Its contents are what get encrypted and sent. confirmField is only compared against it and
     * is never sent.
     */
    public final MasterPassEditText cardField;
    public final MasterPassEditText confirmField;
    public final String code;

    /**
     * Creates new validate transaction check object with given parameters
     *
     * @param listener:      result action listener interface
     * @param cardField:     field holding the value to validate
     * @param confirmField:  field checked against cardField
     * @param code:          validation code
     */
    public ValidateTransactionCheckTask(MasterPassManager manager, MasterPassEditText cardField, MasterPassEditText confirmField, ValidateTransactionListener listener, String code) {
        this.manager = manager;
        this.cardField = cardField;
        this.confirmField = confirmField;
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            // A null or empty cardField gives E007, the same code ValidateTransactionTask uses for
            // this case.
            if (cardField == null || cardField.isEmpty()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E007.getName());
                error.setErrorDesc(InternalErrorCodes.E007.getValue());

                // call InternalError callback
                listener.onInternalError(error);
                return;
            }

            // Comparison is done by cardField.check(confirmField). A false result gives E021
            // instead of the E008 that ValidateTransactionTask reports for a failed validate().
            if (cardField.check(confirmField)) {
                // MasterPassManager.lastResponse must already be set when this runs. If it is
                // null, reading its token after encryption throws a NullPointerException that the
                // catch reports as E000.
                String encryptedCard = manager.encryptor.getEncData(cardField);

                // build the request object
                ValidateTransactionRequest validateTransactionRequest = new ValidateTransactionRequest(encryptedCard, MasterPassManager.lastResponse.getToken(), code);
                // parse and return service response
                Object response = validateTransactionRequest.parseResponse(manager.connector.sendRequest(validateTransactionRequest, "/validateTransaction"));

                // A ServiceResponse means the service wants another verification round. It
                // replaces the shared lastResponse, whose token the next validate request reads.
                // Its refNo, response code, description and card unique id are copied into a
                // ServiceResult for the listener.
                if (response instanceof ServiceResponse) {
                    ServiceResponse lastResponse = (ServiceResponse) response;
                    MasterPassManager.lastResponse = lastResponse;
                    // user verification is asked, build a service result for the listener
                    ServiceResult serviceResult = new ServiceResult();
                    // initial service result
                    serviceResult.setRefNo(lastResponse.getRefNo());
                    serviceResult.setResponseCode(lastResponse.getResponseCode());
                    serviceResult.setResponseDesc(lastResponse.getResponseDesc());
                    // Only the verification replies of this task and ValidateTransactionTask copy
                    // the card unique id; PurchaseTask and MoneySendTask do not.
                    serviceResult.setCardUniqueId(lastResponse.getCardUniqueId());

                    // call VerifyUser callback
                    listener.onVerifyUser(serviceResult);
                } else if (response instanceof ValidateTransactionResult) {
                    // call Success callback
                    listener.onSuccess((ValidateTransactionResult) response);
                } else if (response instanceof ServiceError) {
                    // call ServiceError callback
                    listener.onServiceError((ServiceError) response);
                } else if (response instanceof InternalError) {
                    // call InternalError callback
                    listener.onInternalError((InternalError) response);
                }
            } else {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E021.getName());
                error.setErrorDesc(InternalErrorCodes.E021.getValue());

                // call InternalError callback
                listener.onInternalError(error);
            }
        } catch (Exception e) {
            // Exceptions from encryption, the connector, a null lastResponse or a listener
            // callback inside the try all end here.
            InternalError error = new InternalError();

            // check error type and parse
            if (e instanceof ApiException2) {
                error.setErrorCode(InternalErrorCodes.E001.getName());
                // A non-empty ApiException2 message is forwarded as the description, and an empty
                // one falls back to E001's default.
                if (!e.getMessage().isEmpty()) {
                    error.setErrorDesc(e.getMessage());
                } else {
                    error.setErrorDesc(InternalErrorCodes.E001.getValue());
                }
            } else {
                error.setErrorCode(InternalErrorCodes.E000.getName());
                error.setErrorDesc(InternalErrorCodes.E000.getValue());
            }

            // call InternalError callback
            listener.onInternalError(error);
            // Printed after the listener has been told.
            e.printStackTrace();
        }
    }
}
