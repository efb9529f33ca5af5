package pelriren.masterpass.interfaces;

import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ResendOtpResult;

/**
 * Callbacks of the resend one-time password call: success, a fault the service answered, or an error on the device.
 */
public interface ResendOtpListener {
    void onSuccess(ResendOtpResult resendOtpResult);

    void onServiceError(ServiceError serviceError);

    void onInternalError(InternalError internalError);
}
