package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.MoneySendResult;

/**
 * Callbacks of the money send call: success, a fault the service answered, or an error on the device. onVerifyUser is
 * called when the service asks for another step (a one-time password or a 3-D Secure page).
 */
public interface MoneySendListener {
    void onSuccess(MoneySendResult moneySendResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);

    void onVerifyUser(ServiceResult serviceResult);
}
