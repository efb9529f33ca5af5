/*
 * Runnable that links a card to a client: sends a TokenRequest2 to /linkCardToClient, stores a
 * successful reply in the shared MasterPassManager.lastResponse and reports a reduced result, or
 * the error, to the listener.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.LinkCardToClientListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.util.InternalErrorCodes;

public class LinkCardTask implements Runnable {

    public final MasterPassManager service;
    public final LinkCardToClientListener listener;
    public final String cardId;
    public final String msisdn;

    public LinkCardTask(MasterPassManager service, String cardId, String msisdn, LinkCardToClientListener linkCardToClientListener) {
        this.service = service;
        this.cardId = cardId;
        this.msisdn = msisdn;
        this.listener = linkCardToClientListener;
    }

    @Override
    public void run() {
        try {
            // Arguments go as card id, merchant id, msisdn.
            TokenRequest2 linkRequest = new TokenRequest2(cardId, service.merchantId, msisdn);
            Object response = linkRequest.parseResponse(service.connector.send(linkRequest, "/linkCardToClient"));
            if (response instanceof ServiceResponse) {
                ServiceResponse lastResponse = (ServiceResponse) response;
                // The full reply, with token and any 3D URLs, is kept in static shared state for
                // later calls, while the listener receives only the five fields copied below.
                MasterPassManager.lastResponse = lastResponse;
                ServiceResult result = new ServiceResult();
                result.setRefNo(lastResponse.getRefNo());
                result.setResponseCode(lastResponse.getResponseCode());
                result.setResponseDesc(lastResponse.getResponseDesc());
                result.setCardIssuerName(lastResponse.getCardIssuerName());
                result.setMaskedPan(lastResponse.getMaskedPan());
                listener.onVerifyUser(result);
            } else if (response instanceof ServiceError) {
                ServiceError serviceError = (ServiceError) response;
                listener.onServiceError(serviceError);
            } else if (response instanceof InternalError) {
                InternalError internalError = (InternalError) response;
                listener.onInternalError(internalError);
            }
        } catch (Exception ex) {
            // Exceptions map to E001 with the ApiException2 message (or E001's default text when
            // empty) or to E000, then the trace is printed.
            InternalError internalErrorResponse = new InternalError();
            InternalErrorCodes internalErrorCodes;
            String errorMsg;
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
            ex.printStackTrace();
        }
    }
}
