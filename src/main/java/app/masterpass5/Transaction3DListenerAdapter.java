/*
 * Adapts Transaction3DListener callbacks to a ValidateTransaction3DListener: errors and success
 * pass straight through, while a ServiceResponse is saved in the shared
 * MasterPassManager.lastResponse and reduced to a ServiceResult for onVerifyUser.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.Transaction3DListener;
import pelriren.masterpass.interfaces.ValidateTransaction3DListener;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;

public class Transaction3DListenerAdapter implements Transaction3DListener {

    public final ValidateTransaction3DListener delegate;

    public Transaction3DListenerAdapter(MasterPassManager masterPassManager, ValidateTransaction3DListener validateTransaction3DListener) {
        this.delegate = validateTransaction3DListener;
    }

    @Override
    public void onInternalError(pelriren.masterpass.response.InternalError internalError) {
        delegate.onInternalError(internalError);
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        delegate.onServiceError(serviceError);
    }

    @Override
    public void onServiceResponse(ServiceResponse response) {
        // Only response code and description reach the delegate; the full response, including
        // token and any 3D URLs, stays reachable through lastResponse.
        MasterPassManager.lastResponse = response;
        ServiceResult result = new ServiceResult();
        result.setResponseCode(response.getResponseCode());
        result.setResponseDesc(response.getResponseDesc());
        delegate.onVerifyUser(result);
    }

    @Override
    public void onSuccess(ValidateTransaction3DResult validateTransaction3DResult) {
        delegate.onSuccess(validateTransaction3DResult);
    }

}
