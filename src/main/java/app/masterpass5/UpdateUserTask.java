/*
 * Runs one update-user call when executed as a Runnable. It builds a ChangeValueRequest from its
 * stored fields and the manager's merchant id, sends it to /updateUser through the manager's
 * connector, and parses the reply. The parsed type picks the listener callback. A ServiceResponse
 * is also stored in the static MasterPassManager.lastResponse, which is shared by all callers. Any
 * exception becomes an onInternalError call.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.UpdateUserListerner;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.ValueType;

public class UpdateUserTask implements Runnable{

    public final MasterPassManager manager;
    public final UpdateUserListerner listener;

    public final String token;
    public final String msisdn;
    public final String referenceNo;
    public final ValueType valueType;
    public final String extraInfo;

    public UpdateUserTask(MasterPassManager manager, String token, String msisdn,
                          String referenceNo, ValueType valueType, String extraInfo,
                          UpdateUserListerner listener) {
        this.manager = manager;
        this.token = token;
        this.msisdn = msisdn;
        this.referenceNo = referenceNo;
        this.valueType = valueType;
        this.extraInfo = extraInfo;
        this.listener = listener;
    }


    @Override
    public void run() {
        // any failure is reported to the listener as an internal error
        try {
            ChangeValueRequest requestParam = new ChangeValueRequest(token, manager.merchantId, msisdn, referenceNo, valueType, extraInfo);
            Object response = requestParam.parseResponse(manager.connector.send(requestParam, "/updateUser"));

            if (response instanceof ServiceResponse){
                ServiceResponse lastResponse = (ServiceResponse) response;
                // The reply is stored before the listener is called, so lastResponse already holds
                // it when onVerifyUser runs.
                MasterPassManager.lastResponse = lastResponse;
                ServiceResult result = new ServiceResult();

                result.setRefNo(lastResponse.getRefNo());
                result.setResponseCode(lastResponse.getResponseCode());
                result.setResponseDesc(lastResponse.getResponseDesc());

                listener.onVerifyUser(result);
            } else if(response instanceof ServiceError){
                listener.onServiceError((ServiceError)response);
            } else if(response instanceof pelriren.masterpass.response.InternalError){
                // A reply of any other type fails all three checks, and no callback is made.
                listener.onInternalError((pelriren.masterpass.response.InternalError) response);
            }

        } catch(Exception e) {
            pelriren.masterpass.response.InternalError error = new pelriren.masterpass.response.InternalError();

            InternalErrorCodes code = InternalErrorCodes.E000;
            String desc = code.getValue();

            // ApiException2 maps to E001 with its message, or to E001's default text when the
            // message is empty. Every other exception maps to E000 with its default text.
            if(e instanceof ApiException2) {
                code = InternalErrorCodes.E001;
                desc = !e.getMessage().isEmpty() ? e.getMessage() : code.getValue();
            }

            error.setErrorCode(code.getName());
            error.setErrorDesc(desc);

            // An exception thrown by a listener callback inside the try is also caught here, so
            // the listener can receive onInternalError after an earlier callback.
            listener.onInternalError(error);

            e.printStackTrace();
        }
    }
}
