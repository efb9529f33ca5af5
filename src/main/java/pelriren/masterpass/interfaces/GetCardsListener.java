package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.GetCardsResult;

/**
 * Callbacks of the card list call: success, a fault the service answered, or an error on the device.
 */
public interface GetCardsListener {
    void onSuccess(GetCardsResult getCardsResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);
}
