/*
 * Turns the MasterPass library's listener-based calls (card registration, linking, account check,
 * card list, OTP resend and validation, 3-D Secure, deletion, purchase) into plain lambdas. The
 * helper's methods relay each library callback by launching it on the dispatcher given to the
 * constructor. The stored token is read when each account call starts (register, link, check,
 * list, delete, purchase), so updateToken must run before those calls for them to carry it. The
 * companion's invoke configures MasterPassInfo once per process. A purchase that needs
 * verification goes from purchase through handleServiceResult into validateTransaction and on to
 * validateThreeDSecure.
 */
package app.masterpass3

import android.widget.CheckBox
import pelriren.masterpass.MasterPassServices
import pelriren.masterpass.attributes.MasterPassEditText
import pelriren.masterpass.attributes.MasterPassWebView
import pelriren.masterpass.attributes.PageLoadListener
import pelriren.masterpass.data.MasterPassCard
import pelriren.masterpass.interfaces.CheckMasterPassListener
import pelriren.masterpass.interfaces.DeleteCardListener
import pelriren.masterpass.interfaces.GetCardsListener
import pelriren.masterpass.interfaces.LinkCardToClientListener
import pelriren.masterpass.interfaces.PurchaseListener
import pelriren.masterpass.interfaces.RegisterCardListener
import pelriren.masterpass.interfaces.ResendOtpListener
import pelriren.masterpass.interfaces.ValidateTransaction3DListener
import pelriren.masterpass.interfaces.ValidateTransactionListener
import pelriren.masterpass.response.InternalError
import pelriren.masterpass.response.ServiceError
import pelriren.masterpass.response.ServiceResult
import pelriren.masterpass.results.CheckMasterPassResult
import pelriren.masterpass.results.DeleteCardResult
import pelriren.masterpass.results.GetCardsResult
import pelriren.masterpass.results.PurchaseResult
import pelriren.masterpass.results.RegisterCardResult
import pelriren.masterpass.results.ResendOtpResult
import pelriren.masterpass.results.ValidateTransaction3DResult
import pelriren.masterpass.results.ValidateTransactionResult
import pelriren.masterpass.util.MasterPassInfo
import com.lorberix.mea.pegasus.Secrets
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.localization.LocalizationHelper

/**
 * Each listener method below starts a new CoroutineScope on dispatcherMain and launches the
 * caller's lambda there, so the lambdas run on that dispatcher whatever thread the library calls
 * back on. These scopes have no parent job, so leaving a screen does not cancel a pending launch.
 */
class MasterPassHelper(private val dispatcherMain: CoroutineDispatcher) : MasterPassLifecycle {

    /**
     * Passed as the first argument of the account-level service calls and read when each call
     * starts, so a later updateToken affects only calls made after it.
     */
    var token: String = ""
        private set

    /**
     * Holds setup shared by every helper instance: invoke gives MasterPassInfo the endpoint, the
     * client and merchant identifiers and the language. The helper's own methods never call it, so
     * callers must.
     */
    companion object setup {
        /**
         * Set only at the end of invoke, so if Secrets or a setter throws, it stays false and the
         * next invoke retries the whole setup.
         */
        private var initialized = false

        /**
         * Only the exact tag "en" selects English; every other tag, including regional forms such
         * as "en-GB", yields Turkish.
         */
        fun getLanguage(): Language {
            val code = LocalizationHelper.instance.getCurrentLanguageTag()
            return if (code == "en") Language.ENGLISH else Language.TURKISH
        }

        /**
         * Applies one code to both MasterPassInfo language settings, general and CardIO info, so
         * the two never differ.
         */
        fun setLanguage(language: Language) {
            MasterPassInfo.setLanguage(language.code)
            MasterPassInfo.setCardIOInfoLanguage(language.code)
        }

        /**
         * Returns at once after the first successful run. The language comes from the localization
         * tag at that moment, so a later app language change reaches the library only through an
         * explicit setLanguage call.
         */
        operator fun invoke() {
            if (initialized) return
            val secrets = Secrets()
            MasterPassInfo.setUrl(secrets.masterPassUrl())
            MasterPassInfo.setClientID(secrets.masterPassClientId())
            MasterPassInfo.setMacroMerchantId(secrets.masterPassMacroMerchantId())
            val language = getLanguage()
            setLanguage(language)
            initialized = true
        }

        /**
         * Runs the 3-D Secure step of a payment in the web view: onSuccess receives the bank
         * message, onError a failure text, onPaymentRejected a refused payment.
         */
        fun runThreeDSecure(
            helper: MasterPassHelper,
            services: MasterPassServices,
            webView: MasterPassWebView,
            onError: (String) -> Unit,
            onSuccess: (String) -> Unit,
            onPaymentRejected: () -> Unit
        ) = helper.validateThreeDSecure(services, webView, onSuccess, onError, onPaymentRejected)
    }

    /**
     * A null token is stored as an empty string, and the service calls then send it unchanged.
     */
    fun updateToken(token: String?) {
        this.token = token ?: ""
    }

    /**
     * The card number stays inside cardNumberEditText, which goes to the library instead of a
     * string, and the terms checkbox is handed over as is.
     */
    fun registerCard(
        masterPassServices: MasterPassServices,
        cardNumberEditText: MasterPassEditText,
        expireMonth: Int,
        expireYear: Int,
        cardName: String,
        termsAndConditions: CheckBox,
        onSuccess: () -> Unit,
        onServiceError: (String) -> Unit,
        onInternalError: (String) -> Unit,
        onOtpRequired: () -> Unit,
        referenceNo: String = ""
    ) {
        // The library takes referenceNo between cardName and the checkbox, an order that differs
        // from this method's parameters.
        masterPassServices.registerCard(
            token, cardNumberEditText, expireMonth, expireYear,
            cardName, referenceNo, termsAndConditions,
            object : RegisterCardListener {
                override fun onSuccess(result: RegisterCardResult?) {
                    CoroutineScope(dispatcherMain).launch {
                        onSuccess.invoke()
                    }
                }

                // A verify-user answer is not a failure in itself. Codes that ResponseCodeLookup
                // marks requiresOtp lead to onOtpRequired, and every other code is reported
                // through onInternalError with the result's message.
                override fun onVerifyUser(serviceResult: ServiceResult) {
                    CoroutineScope(dispatcherMain).launch {
                        if (ResponseCode.ResponseCodeLookup.fromCode(serviceResult.getResponseCode()).requiresOtp)
                            onOtpRequired.invoke()
                        else
                            onInternalError.invoke(serviceResult.getMdMsg())
                    }
                }

                override fun onInternalError(internalError: InternalError?) {
                    CoroutineScope(dispatcherMain).launch {
                        // A null error reaches the lambda as empty text; the same null-to-empty
                        // rule holds in the error relays below that pass a message.
                        onInternalError.invoke(internalError?.errorDesc ?: "")
                    }
                }

                override fun onServiceError(serviceError: ServiceError?) {
                    CoroutineScope(dispatcherMain).launch {
                        onServiceError.invoke(serviceError?.getMdMsg() ?: "")
                    }
                }
            })
    }

    /**
     * Calls linkCardToClient with the token. The error lambdas here carry no message, so library
     * text never reaches the caller.
     */
    fun linkCardToClient(
        masterPassServices: MasterPassServices,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        onOtpRequired: () -> Unit,
        referenceNo: String = ""
    ) {
        masterPassServices.linkCardToClient(token, referenceNo, object : LinkCardToClientListener {
            override fun onVerifyUser(serviceResult: ServiceResult) {
                // Computed on the library's thread before the hop. A code that requires OTP goes
                // to onOtpRequired, and any other verify-user answer counts as success.
                val isRegistered =
                    ResponseCode.ResponseCodeLookup.fromCode(serviceResult.getResponseCode()).requiresOtp
                CoroutineScope(dispatcherMain).launch {
                    if (isRegistered)
                        onOtpRequired.invoke()
                    else
                        onSuccess.invoke()
                }
            }

            override fun onInternalError(internalError: InternalError) {
                CoroutineScope(dispatcherMain).launch {
                    onError.invoke()
                }
            }

            override fun onServiceError(serviceError: ServiceError) {
                // Two codes count as success: ACCOUNT_ALREADY_REGISTERED_TO_CLIENT and
                // ACCOUNT_ALREADY_EXIST. They are tested before requiresOtp, so a code matching
                // both rules still ends in onSuccess; anything else falls to onError.
                val isEasyActiveAccount =
                    (serviceError.getResponseCode() == ResponseCode.ACCOUNT_ALREADY_REGISTERED_TO_CLIENT.code ||
                            serviceError.getResponseCode() == ResponseCode.ACCOUNT_ALREADY_EXIST.code)
                val isRegistered =
                    ResponseCode.ResponseCodeLookup.fromCode(serviceError.getResponseCode()).requiresOtp
                CoroutineScope(dispatcherMain).launch {
                    if (isEasyActiveAccount) onSuccess.invoke()
                    else if (isRegistered) onOtpRequired.invoke()
                    else onError.invoke()
                }
            }
        })
    }

    /**
     * Relays the web view's page start and finish events onto dispatcherMain so the lambdas run on
     * that dispatcher.
     */
    fun observePageLoad(
        masterPassWebView: MasterPassWebView,
        onLoadingStarted: () -> Unit,
        onLoadingEnd: () -> Unit
    ) {
        masterPassWebView.setPageLoadCallback(object : PageLoadListener {
            override fun onPageStartLoad() {
                CoroutineScope(dispatcherMain).launch {
                    onLoadingStarted.invoke()
                }
            }

            override fun onPageFinishLoad() {
                CoroutineScope(dispatcherMain).launch {
                    onLoadingEnd.invoke()
                }
            }
        })
    }

    /**
     * Checks the account for the current token and hands the whole CheckMasterPassResult to
     * onSuccess; both error kinds share onError.
     */
    fun checkMasterPass(
        masterPassServices: MasterPassServices,
        onSuccess: (CheckMasterPassResult) -> Unit,
        onError: (String) -> Unit
    ) {

        masterPassServices.checkMasterPass(token, "", object : CheckMasterPassListener {
            override fun onSuccess(checkMasterPassResult: CheckMasterPassResult) {
                CoroutineScope(dispatcherMain).launch {
                    onSuccess.invoke(checkMasterPassResult)
                }
            }

            override fun onInternalError(internalError: InternalError?) {
                CoroutineScope(dispatcherMain).launch {
                    onError.invoke(internalError?.errorDesc ?: "")
                }
            }

            override fun onServiceError(serviceError: ServiceError?) {
                CoroutineScope(dispatcherMain).launch {
                    onError.invoke(serviceError?.getMdMsg() ?: "")
                }
            }

        })
    }

    fun getCards(
        masterPassServices: MasterPassServices,
        onSuccess: (List<MasterPassCard>) -> Unit,
        onError: (String) -> Unit,
        onInvalidStateError: () -> Unit
    ) {
        masterPassServices.getCards(token,
            "",
            object : GetCardsListener {
                override fun onSuccess(getCardsResult: GetCardsResult) {
                    CoroutineScope(dispatcherMain).launch {
                        onSuccess.invoke(getCardsResult.cards)
                    }
                }

                override fun onServiceError(serviceError: ServiceError?) {
                    CoroutineScope(dispatcherMain).launch {
                        // Service errors are split by code: VERIFY_USER calls onInvalidStateError,
                        // GENERAL_ERROR and ACCOUNT_DID_NOT_FOUND both report an empty card list
                        // through onSuccess, and any other code goes to onError. Example: a null
                        // serviceError matches none of the codes and ends in onError with empty
                        // text.
                        if (serviceError?.getResponseCode() == ResponseCode.VERIFY_USER.code)
                            onInvalidStateError.invoke()
                        else if (serviceError?.getResponseCode() == ResponseCode.GENERAL_ERROR.code)
                            onSuccess.invoke(emptyList())
                        else if (serviceError?.getResponseCode() == ResponseCode.ACCOUNT_DID_NOT_FOUND.code)
                            onSuccess.invoke(emptyList())
                        else
                            onError.invoke(serviceError?.getMdMsg() ?: "")
                    }
                }

                override fun onInternalError(internalError: InternalError?) {
                    CoroutineScope(dispatcherMain).launch {
                        onError.invoke(internalError?.errorDesc ?: "")
                    }
                }
            })
    }

    /**
     * Asks the library to resend the OTP for referenceNo. No token is sent, and both error kinds
     * collapse into onError without a message.
     */
    fun resendOtp(
        masterPassServices: MasterPassServices,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        referenceNo: String = "")
    {
        masterPassServices.resendOtp(referenceNo, object : ResendOtpListener {
            override fun onSuccess(eesendOtpResult: ResendOtpResult) {
                CoroutineScope(dispatcherMain).launch {
                    onSuccess.invoke()
                }
            }

            override fun onInternalError(internalError: InternalError?) {
                CoroutineScope(dispatcherMain).launch {
                    onError.invoke()
                }
            }

            override fun onServiceError(serviceError: ServiceError?) {
                CoroutineScope(dispatcherMain).launch {
                    onError.invoke()
                }
            }

        })
    }

    /**
     * Runs the 3-D Secure step inside masterPassWebView; reached from runThreeDSecure and from
     * handleServiceResult.
     */
    internal fun validateThreeDSecure(
        masterPassServices: MasterPassServices,
        masterPassWebView: MasterPassWebView,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
        onPaymentRejected: () -> Unit
    )
    {
        masterPassServices.validateTransaction3D(masterPassWebView,
            object : ValidateTransaction3DListener {
            override fun onSuccess(validateTransaction3DResult: ValidateTransaction3DResult) {
                CoroutineScope(dispatcherMain).launch {
                    onSuccess.invoke(validateTransaction3DResult.bankMessage)
                }
            }

            override fun onInternalError(internalError: InternalError?) {
                CoroutineScope(dispatcherMain).launch {
                    onError.invoke(internalError?.errorDesc ?: "")
                }
            }

            override fun onServiceError(serviceError: ServiceError) {
                CoroutineScope(dispatcherMain).launch {
                    // A ServiceError flagged as successful is treated as a completed 3-D step, and
                    // its message goes to onSuccess. This test comes first, so a successful result
                    // is never reported as rejected.
                    if (serviceError.getSuccess())
                        onSuccess.invoke(serviceError.getMdMsg())
                    else if (serviceError.getResponseCode() == ResponseCode.PAYMENT_REJECTED.code)
                        onPaymentRejected.invoke()
                    else
                        onError.invoke(serviceError.getMdMsg())
                }
            }
        })
    }

    /**
     * Deletes the saved card identified by cardName for the current token.
     */
    fun deleteCard(
        masterPassServices: MasterPassServices,
        cardName: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        referenceNo: String = ""
    ) {
        masterPassServices.deleteCard(
            token, cardName,
            referenceNo, object : DeleteCardListener {
                override fun onSuccess(deleteCardResult: DeleteCardResult) {
                    CoroutineScope(dispatcherMain).launch {
                        onSuccess.invoke()
                    }
                }

                override fun onInternalError(internalError: InternalError?) {
                    CoroutineScope(dispatcherMain).launch {
                        onError.invoke(internalError?.errorDesc ?: "")
                    }
                }

                override fun onServiceError(serviceError: ServiceError?) {
                    CoroutineScope(dispatcherMain).launch {
                        onError.invoke(serviceError?.getMdMsg() ?: "")
                    }
                }
            })
    }

    /**
     * Starts a payment with the saved card cardName. When cvvEditText is given, the CVV stays
     * inside that library field.
     */
    fun purchase(
        masterPassServices: MasterPassServices,
        cardName: String,
        amount: Int,
        orderId: String,
        installmentCount: Int,
        masterPassWebView: MasterPassWebView,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
        onPaymentRejected: () -> Unit,
        referenceNo: String = "",
        rewardName: String = "",
        rewardValue: String = "",
        cvvEditText: MasterPassEditText? = null
    ) {
        masterPassServices.purchase(
            token,
            cardName,
            amount,
            orderId,
            referenceNo,
            installmentCount,
            rewardName,
            rewardValue,
            cvvEditText,
            object : PurchaseListener {
                override fun onSuccess(purchaseResult: PurchaseResult) {
                    CoroutineScope(dispatcherMain).launch {
                        // A direct success hands the purchase token to onSuccess, with null turned
                        // into empty text, while the verification path later hands the bank
                        // message to the same lambda.
                        onSuccess.invoke(purchaseResult.token ?: "")
                    }
                }

                // A payment that needs further verification continues in handleServiceResult with
                // the same web view and lambdas.
                override fun onVerifyUser(serviceResult: ServiceResult) {
                    CoroutineScope(dispatcherMain).launch {
                        handleServiceResult(
                            serviceResult,
                            masterPassServices,
                            masterPassWebView,
                            onSuccess,
                            onError,
                            onPaymentRejected
                        )
                    }
                }

                override fun onInternalError(internalError: InternalError?) {
                    CoroutineScope(dispatcherMain).launch {
                        onError.invoke(internalError?.errorDesc ?: "")
                    }
                }

                override fun onServiceError(serviceError: ServiceError?) {
                    CoroutineScope(dispatcherMain).launch {
                        // PAYMENT_REJECTED has its own lambda, so a refusal stays apart from other
                        // failures; a null error matches nothing and reaches onError with empty
                        // text.
                        if (serviceError?.getResponseCode() == ResponseCode.PAYMENT_REJECTED.code)
                            onPaymentRejected.invoke()
                        else
                            onError.invoke(serviceError?.getMdMsg() ?: "")
                    }
                }
            })
    }

    /**
     * Sends the OTP typed into otpEditText for referenceNo; no token is sent.
     */
    fun validateTransaction(
        masterPassServices: MasterPassServices,
        otpEditText: MasterPassEditText,
        onSuccess: () -> Unit,
        onInvalidOtpError: () -> Unit,
        onError: (String) -> Unit,
        referenceNo: String = ""
    ) {
        masterPassServices.validateTransaction(
            otpEditText,
            referenceNo,
            object : ValidateTransactionListener {
                override fun onSuccess(validateTransactionResult: ValidateTransactionResult) {
                    CoroutineScope(dispatcherMain).launch {
                        onSuccess.invoke()
                    }
                }

                override fun onInternalError(internalError: InternalError?) {
                    CoroutineScope(dispatcherMain).launch {
                        onError.invoke(internalError?.errorDesc ?: "")
                    }
                }

                override fun onServiceError(serviceError: ServiceError?) {
                    CoroutineScope(dispatcherMain).launch {
                        // INVALID_OTP goes to onInvalidOtpError, kept apart from other failures;
                        // every other code goes to onError with its message.
                        if (serviceError?.getResponseCode() == ResponseCode.INVALID_OTP.code)
                            onInvalidOtpError.invoke()
                        else
                            onError.invoke(serviceError?.getMdMsg() ?: "")
                    }
                }

                // A further verify-user answer at this stage is treated as an error carrying the
                // result's message.
                override fun onVerifyUser(serviceResult: ServiceResult) {
                    CoroutineScope(dispatcherMain).launch {
                        onError.invoke(serviceResult.getMdMsg())
                    }
                }
            })
    }

    /**
     * Sorts a verify-user answer of a payment: a 3-D Secure step or an error. onToken receives the
     * bank message of a validated payment.
     */
    internal fun dispatchServiceResult(
        result: ServiceResult,
        services: MasterPassServices,
        webView: MasterPassWebView,
        onToken: (String) -> Unit,
        onError: (String) -> Unit,
        onRejected: () -> Unit
    ) = handleServiceResult(result, services, webView, onToken, onError, onRejected)

    private fun handleServiceResult(
        serviceResult: ServiceResult,
        masterPassServices: MasterPassServices,
        masterPassWebView: MasterPassWebView,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
        onPaymentRejected: () -> Unit
    ) {
        CoroutineScope(dispatcherMain).launch {
            // A ServiceError whose success flag is false stops the flow here: PAYMENT_REJECTED
            // calls onPaymentRejected, and any other code calls onError with the message.
            if (serviceResult is ServiceError) {
                if (serviceResult.getSuccess())
                    validateTransaction(
                        masterPassServices,
                        MasterPassEditText(masterPassWebView.context, null),
                        {},
                        { validateThreeDSecure(masterPassServices, masterPassWebView, onSuccess, onError, onPaymentRejected) },
                        onError
                    )
                else if (serviceResult.getResponseCode() == ResponseCode.PAYMENT_REJECTED.code)
                    onPaymentRejected.invoke()
                else
                    onError.invoke(serviceResult.getMdMsg())
            } else
                validateTransaction(
                    masterPassServices,
                    MasterPassEditText(masterPassWebView.context, null),
                    {},
                    { validateThreeDSecure(masterPassServices, masterPassWebView, onSuccess, onError, onPaymentRejected) },
                    onError
                )
        }
    }


    // ── Error and result handlers ─────────────────────────────────────────────

    internal class ShowInternalErrorDesc(
        private val onError: (String) -> Unit,
        private val error: InternalError?,
    ) {
        /**
         * A null error or a null description gives onError empty text.
         */
        fun run() = onError(error?.errorDesc.orEmpty())
    }

    internal class ShowServiceErrorMsg(
        private val error: ServiceError?,
        private val onInvalidOtp: () -> Unit,
        private val onError: (String) -> Unit,
    ) {
        fun run() {
            // Only INVALID_OTP goes to onInvalidOtp; any other code, or a null error, gives
            // onError the message or empty text.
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
        /**
         * Passes responseDesc, whereas the helper's own relays use getMdMsg.
         */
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
        override fun onVerifyUser(serviceResult: ServiceResult?) {
            // A verify-user result without a response code is dropped and no lambda runs;
            // otherwise the helper sorts it as it does for a purchase.
            if (serviceResult?.responseCode != null) {
                helper.dispatchServiceResult(
                    serviceResult, services, webView,
                    onToken = onToken, onError = onError, onRejected = onRejected,
                )
            }
        }

        /**
         * Unlike validateThreeDSecure, which passes bankMessage, this callback passes the result's
         * token.
         */
        override fun onSuccess(result: ValidateTransaction3DResult) {
            onToken(result.token)
        }

        override fun onServiceError(serviceError: ServiceError?) {
            if (serviceError?.responseCode == ResponseCode.PAYMENT_REJECTED_BY_BANK.code) onRejected()
            onError(serviceError?.mdErrorMsg.orEmpty())
        }

        override fun onInternalError(internalError: InternalError?) {
            onError(internalError?.errorDesc.orEmpty())
        }
    }
}
