package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.CompleteRegisterResult;

/**
 * Callbacks of the complete registration call: success, a fault the service answered, or an error on the device. onVerifyUser is
 * called when the service asks for another step (a one-time password or a 3-D Secure page).
 */
public interface CompleteRegisterListener {
    void onSuccess(CompleteRegisterResult completeRegisterResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);

    void onVerifyUser(ServiceResult serviceResult);
}
