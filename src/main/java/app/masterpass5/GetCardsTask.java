/*
 * Runnable that fetches the card list for a phone number and reports the outcome to a listener. It
 * builds a GetCardsRequest from msisdn, the manager's merchantId, token and the fixed value
 * "ACCOUNT", sends it through the manager's connector to "/listManagement", and dispatches on the
 * parsed type. Any exception becomes an InternalError: code E001 with the exception's message for
 * ApiException2, and E000 with its default text otherwise.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.GetCardsListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.GetCardsResult;
import pelriren.masterpass.util.InternalErrorCodes;

public class GetCardsTask implements Runnable {

    public final MasterPassManager management;
    public final String msisdn;
    public final String token;
    public final GetCardsListener listener;

    public GetCardsTask(MasterPassManager management, String msisdn, String token, GetCardsListener listener) {
        this.management = management;
        this.msisdn = msisdn;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The fourth argument is always "ACCOUNT"; no caller can choose another value.
            GetCardsRequest request = new GetCardsRequest(msisdn,management.merchantId,token,"ACCOUNT");
            Object resultObject = request.parseResponse(management.connector.sendRequest(request,"/listManagement"));

            // A parsed object of none of the three handled types produces no callback.
            if (resultObject instanceof GetCardsResult) {
                listener.onSuccess((GetCardsResult) resultObject);
            } else if (resultObject instanceof ServiceError) {
                listener.onServiceError((ServiceError) resultObject);
            } else if (resultObject instanceof InternalError) {
                listener.onInternalError((InternalError) resultObject);
            }
        } catch (Exception e) {
            InternalError internalError = new InternalError();
            if (e instanceof ApiException2) {
                InternalErrorCodes errorCode = InternalErrorCodes.E001;
                internalError.setErrorCode(errorCode.getName());
                // An empty message falls back to the default description of E001.
                internalError.setErrorDesc(!e.getMessage().isEmpty() ? e.getMessage() : errorCode.getValue());
            }else {
                InternalErrorCodes errorCode = InternalErrorCodes.E000;
                internalError.setErrorCode(errorCode.getName());
                internalError.setErrorDesc(errorCode.getValue());
            }
            // Listener exceptions thrown inside the try also reach this catch, so onInternalError
            // can follow onSuccess.
            listener.onInternalError(internalError);
            e.printStackTrace();
        }
    }
}
