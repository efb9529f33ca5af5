package app.masterpass3

import pelriren.masterpass.MasterPassServices
import pelriren.masterpass.attributes.MasterPassWebView
import pelriren.masterpass.interfaces.ValidateTransaction3DListener
import pelriren.masterpass.response.InternalError
import pelriren.masterpass.response.ServiceError
import pelriren.masterpass.response.ServiceResult
import pelriren.masterpass.results.ValidateTransaction3DResult

/**
 * Each nested handler runs a single callback, and a null error maps to an empty message rather
 * than null.
 */
internal class MasterPassHelper : MasterPassLifecycle {

    // ── Error and result handlers ─────────────────────────────────────────────

    internal class ShowInternalErrorDesc(
        private val onError: (String) -> Unit,
        private val error: InternalError?,
    ) {
        fun run() = onError(error?.errorDesc.orEmpty())
    }

    internal class ShowServiceErrorMsg(
        private val error: ServiceError?,
        private val onInvalidOtp: () -> Unit,
        private val onError: (String) -> Unit,
    ) {
        fun run() {
            // An invalid OTP is routed only to onInvalidOtp, so no error text is shown for it.
            if (error?.responseCode == ResponseCode.INVALID_OTP.code) onInvalidOtp()
            else onError(error?.mdErrorMsg.orEmpty())
        }
    }

    internal class InvokeCallback(private val onInvoke: () -> Unit) {
        fun run() = onInvoke()
    }

    internal class ShowResponseDesc(
        private val onDesc: (String) -> Unit,
        private val result: ServiceResult,
    ) {
        fun run() = onDesc(result.responseDesc)
    }

    // ── Listeners ─────────────────────────────────────────────────────────────

    /** Forwards MasterPass 3D validation callbacks to the given lambdas. */
    internal class ValidateTransaction3DCallback(
        private val onToken: (String) -> Unit,
        private val helper: MasterPassHelper,
        private val services: MasterPassServices,
        private val webView: MasterPassWebView,
        private val onError: (String) -> Unit,
        private val onRejected: () -> Unit,
    ) : ValidateTransaction3DListener {
        /**
         * Results with no response code are dropped here, so none of the callbacks fire for them.
         */
        override fun onVerifyUser(serviceResult: ServiceResult?) {
            if (serviceResult?.responseCode != null) {
                helper.dispatchServiceResult(
                    serviceResult, services, webView,
                    onToken = onToken, onError = onError, onRejected = onRejected,
                )
            }
        }

        override fun onSuccess(result: ValidateTransaction3DResult) {
            onToken(result.token)
        }

        /**
         * A bank rejection calls onRejected and then still calls onError, so both callbacks run.
         */
        override fun onServiceError(serviceError: ServiceError?) {
            if (serviceError?.responseCode == ResponseCode.PAYMENT_REJECTED_BY_BANK.code) onRejected()
            onError(serviceError?.mdErrorMsg.orEmpty())
        }

        override fun onInternalError(internalError: InternalError?) {
            onError(internalError?.errorDesc.orEmpty())
        }
    }
}
