/*
 * Runs one forgot-password request on whatever thread executes it. It checks the optional edit
 * field and encrypts its content through the manager's encryptor. It then builds a
 * CardSubmitRequest with the user name, the manager's and this task's merchant IDs, the encrypted
 * data and the device ID. The request is sent to "/forgotPassword" through the manager's
 * connector, and the parsed result goes to the listener. A successful response also becomes the
 * static MasterPassManager.lastResponse, and any exception is reported as an InternalError.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.ForgotPasswordListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.util.InternalErrorCodes;
import pelriren.masterpass.util.MasterPassInfo;

import app.masterpass5.ApiException2;
import app.masterpass5.CardSubmitRequest;

public class ForgotPasswordTask implements Runnable {

    public final MasterPassManager service;
    public final MasterPassEditText editText;
    public final ForgotPasswordListener listener;
    public final String userName;
    public final String merchantId;
    public final String deviceId;

    public ForgotPasswordTask(MasterPassManager service, MasterPassEditText editText, ForgotPasswordListener listener, String userName, String merchantId, String deviceId) {
        this.service = service;
        this.editText = editText;
        this.listener = listener;
        this.userName = userName;
        this.merchantId = merchantId;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        try {
            // Stays empty when the field is absent or blank and not required, so the request is
            // then sent with empty encrypted data.
            String encData = "";

            // An absent or empty field is rejected with E004 only when
            // MasterPassInfo.isCvvRequire() is true.
            if (editText == null || editText.isEmpty()) {
                if (MasterPassInfo.isCvvRequire()) {
                    InternalError error = new InternalError();
                    error.setErrorCode(InternalErrorCodes.E004.getName());
                    error.setErrorDesc(InternalErrorCodes.E004.getValue());
                    listener.onInternalError(error);
                    return;
                }

            } else {
                // A non-empty field that fails validate() is rejected with E005 before anything is
                // encrypted or sent.
                if (!editText.validate()) {
                    InternalError error = new InternalError();
                    error.setErrorCode(InternalErrorCodes.E005.getName());
                    error.setErrorDesc(InternalErrorCodes.E005.getValue());
                    listener.onInternalError(error);
                    return;
                }

                encData = service.encryptor.getEncData(editText);
            }


            CardSubmitRequest request = new CardSubmitRequest(userName, service.merchantId, merchantId, encData, deviceId);

            // Only ServiceResponse, ServiceError and InternalError results reach the listener; any
            // other result, including null, produces no callback.
            Object result = request.parseResponse(service.connector.send(request, "/forgotPassword"));

            if (result instanceof ServiceResponse) {
                ServiceResponse lastResponse = (ServiceResponse) result;
                // Static and shared, so each successful request overwrites the response that other
                // readers of MasterPassManager.lastResponse see.
                MasterPassManager.lastResponse = lastResponse;

                // Only the reference number, response code and description are copied to the
                // listener.
                ServiceResult serviceResult = new ServiceResult();
                serviceResult.setRefNo(lastResponse.getRefNo());
                serviceResult.setResponseCode(lastResponse.getResponseCode());
                serviceResult.setResponseDesc(lastResponse.getResponseDesc());

                listener.onVerifyUser(serviceResult);
            } else if (result instanceof ServiceError) {
                listener.onServiceError((ServiceError) result);
            } else if (result instanceof InternalError) {
                listener.onInternalError((InternalError) result);
            }
        } catch (Exception e) {

            InternalError error = new InternalError();
            String message;
            // ApiException2 maps to E001 and keeps its own message unless that message is empty;
            // any other exception maps to E000 with the fixed text, and its message is dropped.
            if (e instanceof ApiException2) {
                error.setErrorCode(InternalErrorCodes.E001.getName());

                if (!e.getMessage().isEmpty())
                    message = e.getMessage();
                else
                    message = InternalErrorCodes.E001.getValue();

            } else {
                error.setErrorCode(InternalErrorCodes.E000.getName());

                message = InternalErrorCodes.E000.getValue();
            }

            error.setErrorDesc(message);

            listener.onInternalError(error);
            // The stack trace is printed after the listener has already been notified.
            e.printStackTrace();
        }

    }
}
