package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.DigitalLoanUrlResult;

/**
 * Callbacks of the digital loan page call: success, a fault the service answered, or an error on the device. onVerifyUser is
 * called when the service asks for another step (a one-time password or a 3-D Secure page).
 */
public interface DigitalLoanUrlListener {
    void onSuccess(DigitalLoanUrlResult digitalLoanUrlResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);

    void onVerifyUser(ServiceResult serviceResult);
}
