/*
 * Holds the modal flow's state and one-way request flags as LiveData that
 * SignupLoginFlowModalActivity observes. State changes decide which step is shown. Closing sets
 * closeRequested and logs an analytics close event labelled by the current step, while
 * requestCancel sets cancelRequested. In this class the flags start false and are only ever set to
 * true.
 */
package com.lorberix.mea.pegasus.ui.booking.signuplogin.modal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import mvp2.BackNavigationWarningHost
import booking.signup.RouteLabelHelper

class SignupLoginFlowModalViewModel : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener {

    private val stateData = MutableLiveData<SignupLoginState>()
    val state: LiveData<SignupLoginState> = stateData

    private val closeRequested = MutableLiveData(false)
    val closeRequestedData: LiveData<Boolean> = closeRequested

    private val cancelRequested = MutableLiveData(false)
    val cancelRequestedData: LiveData<Boolean> = cancelRequested

    private val toolbarVisible = MutableLiveData(true)
    val toolbarVisibleData: LiveData<Boolean> = toolbarVisible

    /**
     * setValue must run on the main thread. Both state setters replace the value and notify active
     * observers at once.
     */
    fun setInitialState(state: SignupLoginState) {
        stateData.setValue(state)
    }

    fun setState(newState: SignupLoginState) {
        stateData.setValue(newState)
    }

    fun setToolbarVisible(isVisible: Boolean) {
        toolbarVisible.setValue(isVisible)
    }

    fun onCloseButtonClick() {
        closeRequested.setValue(true)
        trackCloseEvent(state.value)
    }

    override fun onBackPressed(): Boolean {
        onCloseButtonClick()
        // Close tracking runs before the base class decides whether the back press is consumed.
        return super.onBackPressed()
    }

    fun requestCancel() {
        cancelRequested.setValue(true)
    }

    private fun trackCloseEvent(state: SignupLoginState?) {
        // A null state, which happens before any value is set, falls to else and returns without
        // tracking.
        val closeEvent = when (state) {
            is SignupLoginState.PrefilledSignup -> "Filled Register Form"
            is SignupLoginState.EditableSignup -> if (state.data != null) {
                "Filled Register Form - Filled Form by Previous Step"
            } else {
                "Filled Register Form - Not Filled Form by Previous Step"
            }
            is SignupLoginState.PasswordOtp -> {
                // For the OTP, activation and EmptyState steps, RouteLabelHelper.enabled picks the
                // Filled or Not Filled label. EditableSignup instead checks whether its data is
                // null.
                if (RouteLabelHelper.enabled) {
                    "Filled Register Form - Filled Form by Previous Step - OTP Screen"
                } else {
                    "Filled Register Form - Not Filled Form by Previous Step - OTP Screen"

                }
            }
            is SignupLoginState.PasswordSetLogin -> {
                if (RouteLabelHelper.enabled) {
                    "Filled Register Form - Filled Form by Previous Step - Activation Screen"
                } else {
                    "Filled Register Form - Not Filled Form by Previous Step - Activation Screen"

                }
            }
            is SignupLoginState.EmptyState -> {
                if (RouteLabelHelper.enabled) {
                    "Filled Register Form - Filled Form by Previous Step - Registration Screen"
                } else {
                    "Filled Register Form - Not Filled Form by Previous Step - Registration Screen"

                }
            }
            else -> null
        } ?: return

        // Sends the action "Close" with the step label chosen above.
        AnalyticsTracker.instance.trackLoginRedesign(
                "Close", closeEvent)
    }
}
