/*
 * Sends QR data with the merchant id and a reference number to "/QrPaymentVerify" and reports the
 * parsed outcome to a ParseQrCodeListener. Unlike the token-based tasks, it checks no input before
 * sending and has no verification branch. Only a ParseQrCodeResult, ServiceError or InternalError
 * produces a callback; any other parse result, including null, produces none. Exceptions from
 * building, sending or parsing are converted into an internal error.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.ParseQrCodeListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ParseQrCodeResult;
import pelriren.masterpass.util.InternalErrorCodes;

public class QrPaymentVerifyTask
        implements Runnable {

    public QrPaymentVerifyTask(MasterPassManager client,
                        String qrData,
                        String referenceNo,
                        ParseQrCodeListener listener) {

        this.client = client;
        this.qrData = qrData;
        this.referenceNo = referenceNo;
        this.listener = listener;
    }

    public final MasterPassManager client;
    public final String qrData;
    public final String referenceNo;
    public final ParseQrCodeListener listener;

    @Override
    public void run() {
        try {
            // qrData is passed exactly as given, without URL encoding, and the merchant id comes
            // from the client.
            QrCodeRequest svc = new QrCodeRequest(qrData,client.merchantId,referenceNo);
            String jsonData = null;
            jsonData = client.connector.send(svc,
                    "/QrPaymentVerify");
            Object svcResponse = svc.parseResponse(jsonData);
            if (svcResponse instanceof ParseQrCodeResult)
                this.listener.onSuccess((ParseQrCodeResult) svcResponse);
            else if (svcResponse instanceof ServiceError)
                this.listener.onServiceError((ServiceError) svcResponse);
            else if (svcResponse instanceof InternalError)
                this.listener.onInternalError((InternalError) svcResponse);
        } catch (Exception e) {
            InternalError internal = new InternalError();
            // E001 carries the ApiException2 message when that message is non-empty. Every other
            // exception becomes E000 with its default text.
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
            this.listener.onInternalError(internal);
            e.printStackTrace();
        }

    }
}
