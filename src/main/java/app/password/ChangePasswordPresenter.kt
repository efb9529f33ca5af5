/*
 * Runs the change-password screen. updatePassword sends the encrypted old and new passwords from
 * the view's model, and logoutOtherDevices asks the server to end the member's other sessions,
 * each under its own request tag. Success comes back as a TaggedValue bus event. The logout tag
 * leads to a logout success dialog, and any other tag is treated as a finished password update: it
 * is tracked, the new password is passed to FingerprintPreferences, and a dialog confirms it.
 * Dialog clicks are routed by dialog tag, and validation changes and network errors drive the
 * submit button and the error area.
 */
package app.password

import analytics2.AnalyticsTracker
import android.os.Build
import api.dto.LogoutHistory
import api.dto.LogoutSpecificSessionRequest
import api.dto.UpdateMemberPasswordRequest
import app.base.dialog.BaseDialogPresenter
import app.dialog.ActionButtonDetails
import app.fingerprint.FingerprintPreferences
import app.localization.LocalizedStrings
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.session.SessionManager2
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.model.LogoutTypeEnum
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.renbefen.pegasus.R
import ir.TaggedValue
import org.greenrobot.eventbus.Subscribe
import oa0.h_2
import text.validation.ValidationRule

class ChangePasswordPresenter : BaseDialogPresenter<ChangePasswordView>() {
    /**
     * Makes view.showErrorState run at most once per presenter; later errors only set the error area
     * visible.
     */
    private var errorShown = false

    private fun configureUpdateSuccessDialog(dialogBuilder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        dialogBuilder.setTitle(LocalizedStrings.getString(R.string.pegasusPlus_membership_updatePassword_passwordUpdated_label))
        // Turning off dismiss-on-action keeps the success dialog open after its button is pressed.
        return dialogBuilder.setDismissDialogOnAction(false)
    }

    private fun configureLogoutErrorDialog(dialogBuilder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        return dialogBuilder.run {
            setCancelableDialog(true)
            // This tag must match the case in onDialogButtonClick; with any other tag the proceed
            // button would reach no handler here.
            setDialogTag("TAG_DIALOG_LOGOUT_OTHER_DEVICES")
            setTitle(LocalizedStrings.getString(R.string.accountSecurity_logoutOtherDevices_accountSettings_proceed_title))
            setMessage(LocalizedStrings.getString(R.string.accountSecurity_logoutOtherDevices_accountSettings_proceed_text))
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    26,
                    LocalizedStrings.getString(R.string.accountSecurity_logoutOtherDevices_accountSettings_proceed_button)
                )
            )
            // Tag 27 still lands in the logout-dialog branch of onDialogButtonClick, which returns
            // true, so cancelling consumes the click without sending a request.
            setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    27,
                    LocalizedStrings.getString(R.string.general_cancel_button)
                )
            )
        }
    }

    private fun configureLogoutSuccessDialog(dialogBuilder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        dialogBuilder.setDialogTag("TAG_LOGOUT_SUCCESSFUL")
        return dialogBuilder.setTitle(LocalizedStrings.getString(R.string.accountSecurity_logoutOtherDevices_success_popUp_text))
    }

    private fun onAuthorizationChecked() {
        view.setContentVisible(false)
    }

    private fun onValidationChanged(isValid: Boolean) {
        // The incoming flag is not used. Submit enablement is recomputed from view.validateInput
        // with showError false, so fields are checked without showing their errors.
        view.setSubmitEnabled(view.validateInput(showError = false))
    }

    fun applyValidationRules(validationRules: List<Pair<ValidationRule, Boolean>>) {
        for (validationRule in validationRules) {
            view.setValidationRule(validationRule.first, validationRule.second)
        }
    }

    fun observeValidation(validationChangeObservable: h_2<Boolean>) {
        addDisposable(
            validationChangeObservable
                .A {
                    onValidationChanged(it)
                },
        )
    }

    override fun hideLoading() {
        super.hideLoading()
        // The safe call lets this run after the view is gone; otherwise it restores the content
        // and clears the error area.
        view?.apply {
            setContentVisible(true)
            setErrorVisible(false)
        }
    }

    override fun onNetworkErrorReceived(error: ServiceError2) {
        super.onNetworkErrorReceived(error)
        // Ignorable errors still reach the base handler but leave the error area alone. Example:
        // after two failures, showErrorState has run once and setErrorVisible(true) twice.
        if (!isIgnorableError(error)) {
            if (!errorShown) {
                view?.showErrorState()
                errorShown = true
            }
            view?.setErrorVisible(true)
        }
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // The base class gets the first chance, and this presenter's tags are checked only if it
        // returns false; unknown tags return false.
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        when (dialogTag) {
            "TAG_DIALOG_LOGOUT_OTHER_DEVICES" -> {
                // 26 is the proceed button of the logout confirmation dialog
                if (buttonTag == 26) {
                    logoutOtherDevices()
                }
                return true
            }
            "TAG_LOGOUT_SUCCESSFUL" -> {
                return true
            }
            "TAG_DIALOG_SUCCESS" -> {
                // Closing the success dialog asks the view to reload its content.
                view.refreshContent()
                return true
            }
        }
        return false
    }

    @Subscribe
    fun onSuccessResponse(response: TaggedValue) {
        // Any tag other than the logout one, including TAG_REQUEST_UPDATE_PASSWORD, is handled as
        // a completed password update.
        if (response.tag == "TAG_REQUEST_LOGOUT_DEVICES") {
            loadingScreenDisplayer.dismiss()
            showLogoutSuccessDialog()
        } else {
            loadingScreenDisplayer.dismiss()
            AnalyticsTracker.trackFunctionEvent("Membership Actions", "Change Password")
            // A null new password is stored as an empty string.
            FingerprintPreferences.updatePassword(view.model.newPassword.orEmpty())
            view.generalDialogBuilder.showSuccessDialog {
                configureUpdateSuccessDialog(this)
            }
        }
    }

    fun showLogoutErrorDialog() {
        view.generalDialogBuilder.showErrorDialog {
            configureLogoutErrorDialog(this)
        }
    }

    fun showLogoutSuccessDialog() {
        view.generalDialogBuilder.showSuccessDialog {
            configureLogoutSuccessDialog(this)
        }
    }

    fun logoutOtherDevices() {
        // Without member settings, the logout request is still sent, with a null memberId.
        val member = SessionManager2.memberSettings
        executeRequest(
            RetrofitProvider.createService(MemberApi::class).logoutSpecificSession(
                LogoutSpecificSessionRequest(
                    LogoutTypeEnum.OTHER_SESSIONS,
                    LogoutHistory("1080", Build.BRAND,  member?.memberId, Build.MODEL))
            ),
            "TAG_REQUEST_LOGOUT_DEVICES"
        )
    }

    fun updatePassword() {
        // Null model passwords become empty strings before they are encrypted, so the request is
        // sent even when the fields were never filled.
        executeRequest(
            RetrofitProvider.createService(MemberApi::class).updateMemberPassword(
                UpdateMemberPasswordRequest(
                    encrypt(view.model.oldPassword.orEmpty()),
                    encrypt(view.model.newPassword.orEmpty()),
                    "1102",
                    Build.BRAND,
                    Build.MODEL)
            ),
            "TAG_REQUEST_UPDATE_PASSWORD"
        )
    }

    fun checkAuthorizationAndChange() {
        // The block passed to runWithLoading hides the content area, and hideLoading makes it
        // visible again.
        runWithLoading("TAG_CHANGE_PASSWORD_CHECK_AUTHORIZATION_STATUS") {
            onAuthorizationChecked()
        }
    }
}
