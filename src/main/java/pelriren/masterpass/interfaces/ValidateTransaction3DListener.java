package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;

/**
 * Callbacks of the 3-D Secure validation call: success, a fault the service answered, or an error on the device. onVerifyUser is called when the
 * page ends with an answer that needs another step.
 */
public interface ValidateTransaction3DListener {
    void onSuccess(ValidateTransaction3DResult validateTransaction3DResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);

    /**
     * Called when the service asks for another verification step; ignored unless overridden.
     */
    default void onVerifyUser(ServiceResult serviceResult) {
    }
}
