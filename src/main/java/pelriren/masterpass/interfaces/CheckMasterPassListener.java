package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CheckMasterPassResult;

/**
 * Callbacks of the account check call: success, a fault the service answered, or an error on the device.
 */
public interface CheckMasterPassListener {
    void onSuccess(CheckMasterPassResult checkMasterPassResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);
}
