package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.DeleteCardResult;

/**
 * Callbacks of the delete card call: success, a fault the service answered, or an error on the device.
 */
public interface DeleteCardListener {
    void onSuccess(DeleteCardResult deleteCardResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);
}
