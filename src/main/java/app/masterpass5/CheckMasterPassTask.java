/*
 * Runnable that asks the service whether a phone number is known, then reports the outcome to a
 * listener. It builds a request from msisdn, the manager's merchantId and token, sends it through
 * the manager's connector to "/checkMasterPassEndUser", and parses the reply. The listener gets
 * one callback chosen by the parsed type. Any exception becomes an InternalError: code E001 with
 * the exception's message for ApiException2, and E000 with its default text otherwise.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.CheckMasterPassListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CheckMasterPassResult;
import pelriren.masterpass.util.InternalErrorCodes;

public class CheckMasterPassTask implements Runnable {

    /**
     * Supplies both the merchantId used in the request and the connector that sends it.
     */
    public final MasterPassManager management;
    public final String msisdn;
    public final String token;
    public final CheckMasterPassListener listener;

    public CheckMasterPassTask(MasterPassManager management, String msisdn, String token, CheckMasterPassListener listener) {
        this.management = management;
        this.msisdn = msisdn;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            CheckMasterPassRequest request = new CheckMasterPassRequest(msisdn,management.merchantId,token);
            Object resultObject = request.parseResponse(management.connector.sendRequest(request,"/checkMasterPassEndUser"));

            // If the parsed object is none of the three handled types, no listener method is
            // called.
            if (resultObject instanceof CheckMasterPassResult) {
                listener.onSuccess((CheckMasterPassResult) resultObject);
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
            // An exception thrown by a listener callback inside the try also lands here, so
            // onInternalError can follow an earlier callback.
            listener.onInternalError(internalError);
            e.printStackTrace();
        }
    }
}
