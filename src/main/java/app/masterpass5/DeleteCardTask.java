/*
 * Runnable that deletes a card: validates the card id, URL-encodes it, sends a DeleteCardRequest
 * through the manager's connector to /deleteCard and hands the parsed outcome to the listener. Bad
 * input, service errors and exceptions all end in a listener callback rather than a thrown
 * exception.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.DeleteCardListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DeleteCardResult;
import pelriren.masterpass.util.InternalErrorCodes;

import java.net.URLEncoder;

public class DeleteCardTask implements Runnable {

    public final MasterPassManager service;
    public final DeleteCardListener listener;
    public final String cardId;
    public final String token;
    public final String sessionId;

    public DeleteCardTask(MasterPassManager service, String cardId, DeleteCardListener listener, String sessionId,String token) {
        this.service = service;
        this.cardId = cardId;
        this.listener = listener;
        this.sessionId = sessionId;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            // A null or empty id reports E006 and sends no request.
            if (cardId == null || cardId.isEmpty()) {
                InternalError internalErrorResponse = new InternalError();
                InternalErrorCodes internalErrorCodes = InternalErrorCodes.E006;
                internalErrorResponse.setErrorCode(internalErrorCodes.getName());
                internalErrorResponse.setErrorDesc(internalErrorCodes.getValue());
                listener.onInternalError(internalErrorResponse);
                return;
            }

            // Form encoding, so "a b+c" becomes "a+b%2Bc".
            String encodedCardId = URLEncoder.encode(cardId, "utf-8");

            DeleteCardRequest deleteCardRequest = new DeleteCardRequest(sessionId, service.merchantId, encodedCardId,token);
            Object response = deleteCardRequest.parseResponse(service.connector.send(deleteCardRequest, "/deleteCard"));
            // A parsed response of none of these three types reaches no listener callback.
            if (response instanceof DeleteCardResult) {
                DeleteCardResult responseObj = (DeleteCardResult) response;
                listener.onSuccess(responseObj);
            } else if (response instanceof ServiceError) {
                ServiceError responseError = (ServiceError) response;
                listener.onServiceError(responseError);
            } else if (response instanceof InternalError) {
                InternalError internalErrorResponse = (InternalError) response;
                listener.onInternalError(internalErrorResponse);
            }
        } catch (Exception ex) {
            InternalError internalErrorResponse = new InternalError();
            InternalErrorCodes internalErrorCodes;
            String errorMsg;
            // ApiException2 maps to E001 with its own message when non-empty, else E001's default
            // text; any other exception maps to E000 with its default text.
            if (ex instanceof ApiException2) {
                internalErrorCodes = InternalErrorCodes.E001;
                internalErrorResponse.setErrorCode(internalErrorCodes.getName());
                if (!ex.getMessage().isEmpty())
                    errorMsg = ex.getMessage();
                else
                    errorMsg = internalErrorCodes.getValue();
            } else {
                internalErrorCodes = InternalErrorCodes.E000;
                internalErrorResponse.setErrorCode(internalErrorCodes.getName());
                errorMsg = internalErrorCodes.getValue();
            }
            internalErrorResponse.setErrorDesc(errorMsg);
            listener.onInternalError(internalErrorResponse);
            // The trace is printed only after the listener has been told.
            ex.printStackTrace();
        }

    }
}
