/*
 * Wraps an OpenLoanUrlListener as a LoanUrlListener, relaying the error, post and success
 * callbacks to it as they arrive. A service response is kept in MasterPassManager's static
 * lastResponse instead of being relayed.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.LoanUrlListener;
import pelriren.masterpass.interfaces.OpenLoanUrlListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.OpenLoanUrlResult;

public class LoanUrlListenerProxy implements LoanUrlListener {

    public final OpenLoanUrlListener listener;

    public LoanUrlListenerProxy(MasterPassManager mpManager, OpenLoanUrlListener listener) {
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
        // This callback does not reach the wrapped listener; the static field holds one response
        // for all instances, so each call overwrites the last.
        MasterPassManager.lastResponse = serviceResponse;
    }

    @Override
    public void onSuccess(OpenLoanUrlResult openLoanUrlResult) {
        listener.onSuccess(openLoanUrlResult);
    }
}
