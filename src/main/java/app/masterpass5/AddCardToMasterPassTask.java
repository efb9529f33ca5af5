/*
 * Runs one add-card call to the remote service and reports the outcome through an
 * AddCardToMasterPassListener. run() first rejects a missing token, then URL-encodes it. It builds
 * an AddCardRequest with the client's merchant id, sends it to the "/addCardToMasterPass" path
 * through the client's connector, and lets the request object parse the reply. The runtime type of
 * the parsed object selects one listener callback. Any exception thrown along the way becomes an
 * internal error callback, and all callbacks run on whichever thread executes run().
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.AddCardToMasterPassListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.AddCardToMasterPassResult;
import pelriren.masterpass.util.InternalErrorCodes;

import java.net.URLEncoder;

public class AddCardToMasterPassTask
        implements Runnable {

    public AddCardToMasterPassTask(MasterPassManager client,
                            String token,
                            AddCardToMasterPassListener listener,
                            String refNo,
                            String rtaPan) {

        this.client = client;
        this.token = token;
        this.listener = listener;
        this.referenceNo = refNo;
        this.rtaPan=rtaPan;
    }

    /**
     * All five fields are final and assigned only in the constructor; the client supplies both the
     * merchant id and the connector used for sending.
     */
    public final MasterPassManager client;
    public final String token;
    public final AddCardToMasterPassListener listener;
    public final String referenceNo;
    public final String rtaPan;

    @Override
    public void run() {
        try {

            // A null or empty token is reported as internal error E006 and returns before any
            // encoding or network call is made.
            if (token == null || token.isEmpty()) {
                InternalError internal = new InternalError();
                internal.setErrorCode(
                        InternalErrorCodes.E006.getName()
                );
                internal.setErrorDesc(
                        InternalErrorCodes.E006.getValue());
                this.listener.onInternalError(internal);

                return;
            }

            // Form URL encoding in UTF-8, so a token such as "a b/c" is sent as "a+b%2Fc"; an
            // encoding exception here falls through to the catch block below.
            String encodedToken = URLEncoder.encode(this.token, "utf-8");
            AddCardRequest svc = new AddCardRequest(
                    referenceNo, client.merchantId,
                    encodedToken, rtaPan);
            /**
             * Request is sent to server.
             */
            String jsonData = null;
            // The connector returns the reply string, which parseResponse turns into one of
            // several result types. If the parsed object is none of the types tested below,
            // including null, no listener method is called.
            jsonData = client.connector.send(svc,
                    "/addCardToMasterPass");
            /**
             * Response is parsed depending on the result type.
             */
            Object svcResponse = svc.parseResponse(jsonData);
            /**
             * According to the resouce type the relevant listener function is
             * called and the process is terminated.
             */
            if (svcResponse instanceof ServiceResponse) {
                ServiceResponse response = (ServiceResponse) svcResponse;
                // A ServiceResponse is routed to onVerifyUser. It is first stored in the static
                // lastResponse shared through the MasterPassManager class, and its reference
                // number, code and description are then copied into a ServiceResult.
                MasterPassManager.lastResponse = response;
                ServiceResult result = new ServiceResult();

                result.setRefNo(
                        response.getRefNo());

                result.setResponseCode(
                        response.getResponseCode());

                result.setResponseDesc(
                        response.getResponseDesc());

                this.listener.onVerifyUser(result);
            } else if (svcResponse instanceof AddCardToMasterPassResult)
                this.listener.onSuccess((AddCardToMasterPassResult) svcResponse);
            else if (svcResponse instanceof ServiceError)
                this.listener.onServiceError((ServiceError) svcResponse);
            else if (svcResponse instanceof InternalError)
                this.listener.onInternalError((InternalError) svcResponse);
        } catch (Exception e) {
            InternalError internal = new InternalError();
            // ApiException2 maps to E001 with the exception's own message when that is non-empty,
            // otherwise the E001 default text. Every other exception maps to E000.
            if (e instanceof ApiException2) {
                internal.setErrorCode(InternalErrorCodes.E001.getName());
                String exceptionMessage = e.getMessage();
                internal.setErrorDesc(!exceptionMessage.isEmpty()
                        ? exceptionMessage
                        : InternalErrorCodes.E001.getValue());
            } else {
                internal.setErrorCode(InternalErrorCodes.E000.getName());
                internal.setErrorDesc(InternalErrorCodes.E000.getValue());
            }
            // The listener is told of the failure before the stack trace is printed, and nothing
            // is rethrown from this block.
            this.listener.onInternalError(internal);
            e.printStackTrace();
        }
    }
}
