/*
 * Looks up a card's unique id from the service on whatever thread runs it. It checks the card
 * field, encrypts the field's contents through the manager's encryptor, posts a
 * CardUniqueIdRequest to "/getCardUniqueId" through the manager's connector, and passes the parsed
 * reply to the listener. Local validation failures, service errors and exceptions all reach the
 * caller as listener calls rather than thrown exceptions. No task state is shared with other
 * tasks.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.CardUniqueIDListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CardUniqueIDResult;
import pelriren.masterpass.util.InternalErrorCodes;

import app.masterpass5.ApiException2;
import app.masterpass5.CardUniqueIdRequest;

public class CardUniqueIdTask implements Runnable {

    public final MasterPassManager manager;

    // request variables
    public final CardUniqueIDListener listener;
    public final MasterPassEditText cardField;
    public final String reference;
    public final String merchantId;

    /**
     * Creates new card unique id request object with given parameters
     *
     * @param listener:    Result action listener interface
     * @param cardField:   card number field
     * @param merchantId:  merchant ID
     * @param reference:   transaction reference
     */
    public CardUniqueIdTask(MasterPassManager manager, MasterPassEditText cardField, CardUniqueIDListener listener, String merchantId, String reference) {
        this.manager = manager;
        this.cardField = cardField;
        this.listener = listener;
        this.merchantId = merchantId;
        this.reference = reference;
    }

    @Override
    public void run() {
        try {
            // A null field and an empty field are both reported as E002. The return ends the task
            // before validate() or the encryptor can see a missing card.
            if (cardField == null || cardField.isEmpty()) {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E002.getName());
                error.setErrorDesc(InternalErrorCodes.E002.getValue());

                // call InternalError callback
                listener.onInternalError(error);
                return;
            }

            // A non-empty field that fails its own validate() check goes to the else branch and is
            // reported as E003, and no network call is made.
            if (cardField.validate()) {
                String encryptedCard = manager.encryptor.getEncData(cardField);

                // build the request object
                CardUniqueIdRequest cardUniqueIdRequest = new CardUniqueIdRequest(merchantId, encryptedCard, reference);
                // parse and return service response
                Object response = cardUniqueIdRequest.parseResponse(manager.connector.sendRequest(cardUniqueIdRequest, "/getCardUniqueId"));

                // Only these two reply types reach the listener. Any other parsed object ends the
                // task without calling any listener method.
                if (response instanceof CardUniqueIDResult) {
                    // call Success callback
                    listener.onSuccess((CardUniqueIDResult) response);
                } else if (response instanceof ServiceError) {
                    // call ServiceError callback
                    listener.onServiceError((ServiceError) response);
                }
            } else {
                InternalError error = new InternalError();
                error.setErrorCode(InternalErrorCodes.E003.getName());
                error.setErrorDesc(InternalErrorCodes.E003.getValue());

                // call InternalError callback
                listener.onInternalError(error);
            }
        } catch (Exception e) {
            // This catch also covers exceptions thrown from inside onSuccess or onServiceError, so
            // a failing callback is reported a second time through onInternalError.
            InternalError error = new InternalError();

            // check error type and parse
            if (e instanceof ApiException2) {
                error.setErrorCode(InternalErrorCodes.E001.getName());
                // A non-empty ApiException2 message replaces E001's stock description, and an
                // empty message falls back to it.
                if (!e.getMessage().isEmpty()) {
                    error.setErrorDesc(e.getMessage());
                } else {
                    error.setErrorDesc(InternalErrorCodes.E001.getValue());
                }
            } else {
                // Every exception other than ApiException2 is collapsed to the generic E000 code
                // and description, and its own message is dropped.
                error.setErrorCode(InternalErrorCodes.E000.getName());
                error.setErrorDesc(InternalErrorCodes.E000.getValue());
            }

            // call InternalError callback
            listener.onInternalError(error);
            // The stack trace is printed only after onInternalError returns.
            e.printStackTrace();
        }
    }
}
