/*
 * Verifies the user's PIN by sending a caller-supplied token, the merchant id and the PIN to
 * /verifyPin, then dispatching the parsed result by its type. It does not read the stored token.
 * It still overwrites the static MasterPassManager.lastResponse when the reply is a
 * ServiceResponse, so later tasks use the token from this reply. That reply reaches onVerifyUser
 * with only its reference number, response code and description.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.VerifyMPinListener;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.util.InternalErrorCodes;

/**
 * This task sends a PIN verification request and reports the parsed result to the listener.
 */
public class VerifyMPinTask implements Runnable {
	public final MasterPassManager service;
	/**
	 * Token supplied by the caller and sent unchanged.
	 */
	public final String token;
	public final String mPin;
	public final VerifyMPinListener listener;

	public VerifyMPinTask(final MasterPassManager service, final String token, final String mPin, final VerifyMPinListener listener) {
		this.service = service;
		this.token = token;
		this.mPin = mPin;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			// The result type checked below is decided by TokenRequest.parseResponse.
			final TokenRequest serviceRequest = new TokenRequest(this.token, service.merchantId, this.mPin);

			final String serviceResponse = service.connector.sendRequest(serviceRequest, "/verifyPin");

			final Object result = serviceRequest.parseResponse(serviceResponse);

			// Only these three result types reach the listener; any other result produces no
			// callback.
			if (result instanceof ServiceResponse) {
				ServiceResponse lastResponse = (ServiceResponse)result;
				// Replaced before the listener is notified, so code run from onVerifyUser already
				// sees the new token.
				MasterPassManager.lastResponse = lastResponse;

				ServiceResult serviceResult = new ServiceResult();

				serviceResult.setRefNo(lastResponse.getRefNo());
				serviceResult.setResponseCode(lastResponse.getResponseCode());
				serviceResult.setResponseDesc(lastResponse.getResponseDesc());

				listener.onVerifyUser(serviceResult);
			} else if (result instanceof ServiceError) {
				listener.onServiceError((ServiceError)result);
			} else if (result instanceof InternalError) {
				listener.onInternalError((InternalError)result);
			}
		} catch (final Exception exception) {
			InternalError error = new InternalError();

			// An API exception keeps its message as the error text unless that message is empty.
			// All other exceptions become E000.
			if (exception instanceof ApiException2) {
				error.setErrorCode(InternalErrorCodes.E001.getName());

				if (!exception.getMessage().isEmpty())
					error.setErrorDesc(exception.getMessage());
				else
					error.setErrorDesc(InternalErrorCodes.E001.getValue());
			} else {
				error.setErrorCode(InternalErrorCodes.E000.getName());
				error.setErrorDesc(InternalErrorCodes.E000.getValue());
			}

			listener.onInternalError(error);

			// The trace is printed only after the listener returns, so a listener that throws here
			// prevents it.
			exception.printStackTrace();
		}
	}
}
