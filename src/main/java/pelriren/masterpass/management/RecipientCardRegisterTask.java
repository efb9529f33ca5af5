/*
 * Registers a recipient card with the service on the calling thread. The raw card number is
 * encrypted by the manager's encryptor and the alias is URL-encoded as UTF-8. Both are sent, with
 * the task's and the manager's merchant ids, to "/recipientCardRegistration". Unlike the other
 * tasks here, it makes no local checks on its inputs first, so bad values surface only as
 * exceptions or service errors. The parsed reply is routed to the listener by its type, and
 * exceptions become InternalError E001 or E000.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.interfaces.RecipientCardRegisterListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RecipientCardRegisterResult;
import pelriren.masterpass.util.InternalErrorCodes;

import java.net.URLEncoder;

import app.masterpass5.ApiException2;
import app.masterpass5.RecipientCardRegisterRequest;

public class RecipientCardRegisterTask implements Runnable {

    public final MasterPassManager manager;

    // request variables
    public final RecipientCardRegisterListener listener;
    public final String cardNumber;
    public final String recipientAlias;
    public final String merchantId;

    /**
     * Creates new recipient card register task with given parameters
     *
     * @param listener:       result action listener interface
     * @param cardNumber:     recipient card number
     * @param recipientAlias: alias of recipient card
     * @param merchantId:     merchant id
     */
    public RecipientCardRegisterTask(MasterPassManager manager, String cardNumber, String recipientAlias, String merchantId, RecipientCardRegisterListener listener) {
        this.manager = manager;
        this.cardNumber = cardNumber;
        this.recipientAlias = recipientAlias;
        this.merchantId = merchantId;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // cardNumber is a plain String rather than an input field, so no field validation runs
            // before it is encrypted.
            String encryptedCard = manager.encryptor.getEncData(cardNumber);

            // Every registration sends this same fixed transaction id; the caller cannot supply
            // one.
            String transactionId = "000000001";
            // A null alias makes URLEncoder.encode throw a NullPointerException, which the catch
            // below reports as E000.
            String encodeAlias = URLEncoder.encode(recipientAlias, "utf-8");

            // build the request object
            RecipientCardRegisterRequest recipientCardRegisterRequest = new RecipientCardRegisterRequest(merchantId, manager.merchantId, encryptedCard, encodeAlias, transactionId);
            // parse and return service response
            Object response = recipientCardRegisterRequest.parseResponse(manager.connector.sendRequest(recipientCardRegisterRequest, "/recipientCardRegistration"));

            // Three reply types are routed, and any other parsed object reaches no listener
            // method.
            if (response instanceof RecipientCardRegisterResult) {
                // call Success callback
                listener.onSuccess((RecipientCardRegisterResult) response);
            } else if (response instanceof ServiceError) {
                // call ServiceError callback
                listener.onServiceError((ServiceError) response);
            } else if (response instanceof InternalError) {
                // call InternalError callback
                listener.onInternalError((InternalError) response);
            }
        } catch (Exception e) {
            InternalError error = new InternalError();

            // check error type and parse
            if (e instanceof ApiException2) {
                error.setErrorCode(InternalErrorCodes.E001.getName());
                // ApiException2 keeps its own message when it has one, so a non-empty service
                // message replaces E001's default description.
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
            // Printed only after the listener has been notified.
            e.printStackTrace();
        }
    }
}
