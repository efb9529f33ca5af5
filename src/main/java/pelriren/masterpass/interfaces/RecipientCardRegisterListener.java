package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.RecipientCardRegisterResult;

/**
 * Callbacks of the recipient card registration call: success, a fault the service answered, or an error on the device.
 */
public interface RecipientCardRegisterListener {
    void onSuccess(RecipientCardRegisterResult recipientCardRegisterResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);
}
