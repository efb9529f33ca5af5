/*
 * Adapts an OpenLoanUrlListener to the LoanUrlListener interface by passing four callbacks through
 * unchanged. The service-response callback is not passed on but kept in MasterPassManager's static
 * lastResponse.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.LoanUrlListener;
import pelriren.masterpass.interfaces.OpenLoanUrlListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.OpenLoanUrlResult;

public class LoanUrlListenerDelegate implements LoanUrlListener {

    public final OpenLoanUrlListener listener;

    public LoanUrlListenerDelegate(MasterPassManager mpManager, OpenLoanUrlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInternalError(InternalError internalError) {
        listener.onInternalError(internalError);
    }

    @Override
    public void onPost() {
        listener.onPost();
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        listener.onServiceError(serviceError);
    }

    @Override
    public void onServiceResponse(ServiceResponse serviceResponse) {
        // The wrapped listener never sees this call; because the field is static and shared by all
        // instances, each response replaces the one stored before it.
        MasterPassManager.lastResponse = serviceResponse;
    }

    @Override
    public void onSuccess(OpenLoanUrlResult openLoanUrlResult) {
        listener.onSuccess(openLoanUrlResult);
    }
}
