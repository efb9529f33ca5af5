package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ParseQrCodeResult;

/**
 * Callbacks of the QR payment check call: success, a fault the service answered, or an error on the device.
 */
public interface ParseQrCodeListener {
    void onSuccess(ParseQrCodeResult parseQrCodeResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);
}
