package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.CardUniqueIDResult;

/**
 * Callbacks of the card unique id call: success, a fault the service answered, or an error on the device.
 */
public interface CardUniqueIDListener {
    void onSuccess(CardUniqueIDResult cardUniqueIDResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);
}
