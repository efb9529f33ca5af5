package pelriren.masterpass.interfaces;

import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.OpenLoanUrlResult;

/**
 * What the web view reports from a loan page. onPost is called when the page reaches the merchant's
 * return address.
 */
public interface LoanUrlListener {
    void onSuccess(OpenLoanUrlResult openLoanUrlResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);

    void onServiceResponse(ServiceResponse serviceResponse);

    void onPost();
}
