package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.OpenLoanUrlResult;

/**
 * Callbacks of the open loan page call. onPost is called when the page reaches the merchant's
 * return address.
 */
public interface OpenLoanUrlListener {
    void onSuccess(OpenLoanUrlResult openLoanUrlResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);

    void onPost();
}
