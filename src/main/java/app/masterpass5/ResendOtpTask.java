/*
 * Asks the service to resend the one-time code for a pending step. It sends the stored session
 * token, the merchant id and a reference number to /resendOtp. The token is read from the static
 * MasterPassManager.lastResponse. A ServiceResponse reply replaces that shared value before
 * onSuccess receives its reference number, card issuer name and masked card number. Service and
 * internal errors go to their own callbacks, and exceptions during the call are mapped to E001 or
 * E000 internal errors.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.ResendOtpListener;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ResendOtpResult;
import pelriren.masterpass.util.InternalErrorCodes;

/**
 * This task sends a resend-OTP request and reports the parsed result to the listener.
 */
public class ResendOtpTask implements Runnable {
	public final MasterPassManager service;
	/**
	 * Reference number sent alongside the token and merchant id.
	 */
	public final String refNo;
	public final ResendOtpListener listener;

	public ResendOtpTask(final MasterPassManager service, final String refNo, final ResendOtpListener listener) {
		this.service = service;
		this.refNo = refNo;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			// The body is built with CardValidationRequest, which takes the reference number as
			// its third value. A missing stored response causes a NullPointerException that is
			// reported as E000.
			final CardValidationRequest serviceRequest = new CardValidationRequest(MasterPassManager.lastResponse.getToken(), service.merchantId,
					this.refNo);

			final String serviceResponse = service.connector.sendRequest(serviceRequest, "/resendOtp");

			final Object result = serviceRequest.parseResponse(serviceResponse);

			// A result of any type other than these three triggers no callback.
			if (result instanceof ServiceResponse) {
				ServiceResponse lastResponse = (ServiceResponse)result;
				// Stored before onSuccess runs, so the next request picks up this reply's token.
				MasterPassManager.lastResponse = lastResponse;

				ResendOtpResult serviceResult = new ResendOtpResult();

				serviceResult.setRefNo(lastResponse.getRefNo());

				serviceResult.setCardIssuerName(lastResponse.getCardIssuerName());
				serviceResult.setMaskedPan(lastResponse.getMaskedPan());

				listener.onSuccess(serviceResult);
			} else if (result instanceof ServiceError) {
				listener.onServiceError((ServiceError)result);
			} else if (result instanceof InternalError) {
				listener.onInternalError((InternalError)result);
			}
		} catch (final Exception exception) {
			InternalError error = new InternalError();

			if (exception instanceof ApiException2) {
				error.setErrorCode(InternalErrorCodes.E001.getName());

				// An ApiException2 with an empty message falls back to the E001 default text.
				if (!exception.getMessage().isEmpty())
					error.setErrorDesc(exception.getMessage());
				else
					error.setErrorDesc(InternalErrorCodes.E001.getValue());
			} else {
				error.setErrorCode(InternalErrorCodes.E000.getName());
				error.setErrorDesc(InternalErrorCodes.E000.getValue());
			}

			listener.onInternalError(error);

			exception.printStackTrace();
		}
	}
}
