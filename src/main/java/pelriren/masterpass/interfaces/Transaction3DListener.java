package pelriren.masterpass.interfaces;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ValidateTransaction3DResult;

/**
 * What the web view reports from a 3-D Secure page: a validated transaction, a fault, an error on
 * the device, or an answer that needs another step (onServiceResponse).
 */
public interface Transaction3DListener {
    void onSuccess(ValidateTransaction3DResult validateTransaction3DResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);

    void onServiceResponse(ServiceResponse serviceResponse);
}
