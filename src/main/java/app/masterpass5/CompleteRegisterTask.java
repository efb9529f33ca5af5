/*
 * Completes a registration by sending the user's code, the stored session token and a verification
 * code to the /completeRegistration endpoint, then passing the parsed result to the listener
 * callback that matches its runtime type. The token is read from the static
 * MasterPassManager.lastResponse, so an earlier call must have stored one. A ServiceResponse
 * result overwrites that shared value for the next step. Exceptions raised while building, sending
 * or parsing the request become an InternalError passed to onInternalError.
 */
package app.masterpass5;

import pelriren.masterpass.interfaces.CompleteRegisterListener;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.MasterPassManager;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.CompleteRegisterResult;
import pelriren.masterpass.util.InternalErrorCodes;

import java.net.URLEncoder;

/**
 * This task sends a complete-registration request and reports the parsed result to the listener.
 */
public class CompleteRegisterTask implements Runnable {
	/**
	 * Supplies the merchant id and the connector that sends the request.
	 */
	public final MasterPassManager service;
	public final CompleteRegisterListener listener;
	/**
	 * Raw user-entered value; run URL-encodes it before sending it as the OTP code.
	 */
	public final String plainValue;
	public final String userId;
	public final String verificationCode;

	public CompleteRegisterTask(final MasterPassManager service, final CompleteRegisterListener listener, final String plainValue, final String userId,
							   final String verificationCode) {
		this.service = service;
		this.listener = listener;
		this.plainValue = plainValue;
		this.userId = userId;
		this.verificationCode = verificationCode;
	}

	@Override
	public void run() {
		try {
			// The request is sent only while this static flag is set; otherwise the listener gets
			// an E014 internal error and no network call is made.
			if (!MasterPassManager.validationBypassed) {
				InternalError error = new InternalError();

				error.setErrorCode(InternalErrorCodes.E014.getName());
				error.setErrorDesc(InternalErrorCodes.E014.getValue());

				listener.onInternalError(error);

				return;
			}

			// Form-encodes with UTF-8, so "12 34" becomes "12+34" and non-ASCII characters become
			// %XX byte sequences.
			final String otpCode = URLEncoder.encode(this.plainValue, "utf-8");

			// If no earlier response has been stored, getToken is called on null and the
			// NullPointerException is reported below as E000.
			final CompleteRegisterRequest serviceRequest = new CompleteRegisterRequest(this.userId, service.merchantId, MasterPassManager.lastResponse.getToken(),
					otpCode, this.verificationCode);

			final String serviceResponse = service.connector.sendRequest(serviceRequest, "/completeRegistration");

			final Object result = serviceRequest.parseResponse(serviceResponse);

			// The branches are tried in this order, and a result of any other type reaches no
			// callback.
			if (result instanceof ServiceResponse) {
				ServiceResponse lastResponse = (ServiceResponse) result;
				// The shared response is replaced before the listener runs, so code started from
				// onVerifyUser already sees the new token.
				MasterPassManager.lastResponse = lastResponse;

				ServiceResult serviceResult = new ServiceResult();

				serviceResult.setRefNo(lastResponse.getRefNo());
				serviceResult.setResponseCode(lastResponse.getResponseCode());
				serviceResult.setResponseDesc(lastResponse.getResponseDesc());

				listener.onVerifyUser(serviceResult);
			} else if (result instanceof CompleteRegisterResult) {
				listener.onSuccess((CompleteRegisterResult)result);
			} else if (result instanceof ServiceError) {
				listener.onServiceError((ServiceError)result);
			} else if (result instanceof InternalError) {
				listener.onInternalError((InternalError)result);
			}
		} catch (final Exception exception) {
			InternalError error = new InternalError();

			// An ApiException2 keeps its own message when that message is non-empty and otherwise
			// falls back to the E001 text. Any other exception gets the generic E000 code and
			// text.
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

			exception.printStackTrace();
		}
	}
}
