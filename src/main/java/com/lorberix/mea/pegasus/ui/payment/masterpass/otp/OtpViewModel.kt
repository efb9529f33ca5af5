/*
 * Runs the one-time-password step of a MasterPass card payment. The view model keeps a
 * MasterpassOtpModel, builds one MasterPassServices from it, and runs helper calls on
 * ioDispatcher. Each result callback hides the loading screen, then either emits an OtpEvent on
 * events or sends an error dialog. Set masterPassHelper and call updateModel before
 * initMasterPassServices, and call that before any OTP call.
 */
package com.lorberix.mea.pegasus.ui.payment.masterpass.otp

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.dialog.ActionButtonDetails
import pelriren.masterpass.MasterPassServices
import pelriren.masterpass.attributes.MasterPassEditText
import com.renbefen.pegasus.R
import app.ui.dialog.ShowErrorDialog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings
import app.masterpass3.MasterPassHelper
import masterpass.MasterpassOtpModel
import app.util4.orFalse
import app.errors.DialogViewModel

class OtpViewModel(private val ioDispatcher: CoroutineDispatcher) : DialogViewModel() {
    /**
     * With no replay or buffer, emit waits for active collectors, and an event emitted while
     * nobody collects is lost.
     */
    private val eventFlow = MutableSharedFlow<OtpEvent>()
    val events = eventFlow.asSharedFlow()

    /**
     * Reading this or uiModel before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var masterPassHelper: MasterPassHelper
    lateinit var uiModel: MasterpassOtpModel
    private lateinit var masterPassServices: MasterPassServices

    /**
     * These getters read uiModel on each access, but masterPassServices keeps the merchantKey it
     * was built with.
     */
    private val otpSessionId get() = uiModel.token
    private val merchantKey get() = uiModel.msisdn

    fun initMasterPassServices(context: Context) {
        // Runs once per view model, so a later call neither rebuilds the services nor refreshes
        // the helper token.
        if (::masterPassServices.isInitialized) return
        masterPassServices = MasterPassServices(context, merchantKey)
        masterPassHelper.updateToken(otpSessionId)
    }

    fun updateModel(model: MasterpassOtpModel) {
        uiModel = model
    }

    fun startOtpIfRequired() {
        // A null flag counts as false and leads to emitFailure.
        when (uiModel.linkCardToClientRequired.orFalse()) {
            true -> sendOtp()
            else -> emitFailure()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // Launched on viewModelScope's main dispatcher because callers may be on ioDispatcher.
        viewModelScope.launch {
            when (isLoading) {
                true -> loadingScreenOwner.show()
                false -> loadingScreenOwner.hide()
            }
        }
    }

    private fun sendOtp() {
        setLoading(true)
        viewModelScope.launch(ioDispatcher) {
            // The first callback ends in emitFailure, and the other two both end in emitRetry.
            masterPassHelper.linkCardToClient(
                masterPassServices,
                { emitFailure() },
                { emitRetry() },
                { emitRetry() }
            )
        }
    }

    fun resendOtp() {
        setLoading(true)
        viewModelScope.launch(ioDispatcher) {
            masterPassHelper.resendOtp(
                masterPassServices,
                { emitSuccess() },
                { showErrorDialog(null) })
        }

    }

    fun submitOtp(otpEditText: MasterPassEditText) {
        setLoading(true)
        viewModelScope.launch(ioDispatcher) {
            // On success this calls startOtpIfRequired, which may link the card again, so loading
            // stays shown.
            masterPassHelper.validateTransaction(
                masterPassServices,
                otpEditText,
                { startOtpIfRequired() },
                {
                    showErrorDialog(
                        LocalizedStrings.getString(
                            R.string.masterpass_pinLenght_errorMessage
                        )
                    )
                },
                { showErrorDialog(it) }
            )
        }
    }


    /**
     * Each emitter hides loading first, then emits in a separate coroutine.
     */
    fun emitRetry() {
        setLoading(false)
        viewModelScope.launch {
            eventFlow.emit(OtpEvent.Cancel)
        }
    }

    fun emitSuccess() {
        setLoading(false)
        viewModelScope.launch {
            eventFlow.emit(OtpEvent.Restart)
        }
    }

    fun emitFailure() {
        setLoading(false)
        viewModelScope.launch {
            eventFlow.emit(OtpEvent.Success)
        }
    }

    /**
     * A null message falls back to the general crash text, and the OK button calls emitRetry, so
     * closing the dialog emits Cancel.
     */
    fun showErrorDialog(e: String?) {
        setLoading(false)
        viewModelScope.launch {
            dialogDelegateOwner.send(ShowErrorDialog {
                it.setMessage(
                    e ?: LocalizedStrings.getString(
                        R.string.general_crash_errorMessage
                    )
                )
                it.setPrimaryActionButtonDetails(
                    ActionButtonDetails(
                        text = LocalizedStrings.getString(
                            R.string.general_ok_button
                        ),
                        onAction = { emitRetry() }
                    )
                )
            })
        }
    }

}
