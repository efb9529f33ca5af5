package app.masterpass5;

import pelriren.masterpass.interfaces.ResendOtpListener;
import pelriren.masterpass.management.ServiceResponse;
import pelriren.masterpass.management.n_2;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.ResendOtpResult;
import pelriren.masterpass.util.InternalErrorCodes;

/**
 * This task sends a resend-OTP request and reports the parsed result to the listener.
 */
public class ResendOtpTask implements Runnable {
	public final n_2 service;
	public final String refNo;
	public final ResendOtpListener listener;

	public ResendOtpTask(final n_2 service, final String refNo, final ResendOtpListener listener) {
		this.service = service;
		this.refNo = refNo;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			final CardValidationRequest serviceRequest = new CardValidationRequest(n_2.h.getToken(), service.d,
					this.refNo);

			final String serviceResponse = service.a.a(serviceRequest, "/resendOtp");

			final Object result = serviceRequest.parseResponse(serviceResponse);

			if (result instanceof ServiceResponse) {
				n_2.h = (ServiceResponse)result;

				ResendOtpResult serviceResult = new ResendOtpResult();

				serviceResult.setRefNo(n_2.h.getRefNo());

				serviceResult.setCardIssuerName(n_2.h.getCardIssuerName());
				serviceResult.setMaskedPan(n_2.h.getMaskedPan());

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
