package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DigitalLoanListResult;

/**
 * Callbacks of the digital loan bank list call: success, a fault the service answered, or an error on the device.
 */
public interface DigitalLoanListListener {
    void onSuccess(DigitalLoanListResult digitalLoanListResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);
}
