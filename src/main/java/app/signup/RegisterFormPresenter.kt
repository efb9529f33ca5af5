/*
 * Presenter for the registration dialog. Close and continue are forwarded only when the parent is
 * a SignupLoginFlowModalViewModel, and continue and successful registration are sent to analytics.
 */
package app.signup

import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import booking.signup.RouteLabelHelper
import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalViewModel
import mvp2.BackNavigationWarningHost

class RegisterFormPresenter : BaseDialogPresenter<BackNavigationWarningHost>() {

    fun closeModal() {
        // With any other parent type, closing does nothing.
        when (val listener = getParentPresenter()) {
            is SignupLoginFlowModalViewModel -> {
                listener.onCloseButtonClick()
            }
        }
    }

    fun onContinueClicked() {
        when (val listener = getParentPresenter()) {
            is SignupLoginFlowModalViewModel -> {
                listener.requestCancel()
            }
        }
        // Tracked whether or not the parent handled the cancel request.
        trackFilledRegisterForm("Continue")
    }

    fun onRegisterSuccess() {
        trackFilledRegisterForm("Register Success")
    }

    /**
     * The label depends only on RouteLabelHelper.enabled, not on the form's contents.
     */
    private fun trackFilledRegisterForm(eventAction: String) {
        val label: String
        // Both labels share the same screen suffix; eventAction alone separates continue from a
        // successful registration.
        if (RouteLabelHelper.enabled) {
            label = "Filled Register Form - Filled Form by Previous Step" + " - Registration Screen"
        } else {
            label = "Filled Register Form - Not Filled Form by Previous Step" + " - Registration Screen"
        }
        AnalyticsTracker.trackLoginRedesign(eventAction, label)
    }

}
