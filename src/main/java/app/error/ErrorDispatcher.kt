/*
 * Turns API errors into user-facing reactions: it dismisses the loading display, shows dialogs
 * through DialogManager, reports to Dynatrace or analytics, or navigates to a force-update screen.
 * handleError chooses a path by error subtype. A ServiceError2 goes through handleAnyError, which
 * asks the optional FlowErrorHandler, then the code table in handleErrorCode, then the handler
 * again, and shows the generic dialog only when all decline. TaggedError runs a similar chain with
 * UseCaseErrorHandler, and a rejected ErrorTracker reuses the same code table. AppFlags.enabled
 * and VersionCheckPrefs.forceUpdate hold state that outlives a single call.
 */
package app.error

import analytics2.AnalyticsTracker
import app.dialog.ActionButtonDetails
import app.error2.ApiErrorBase
import app.error2.ErrorDetails
import app.error2.ErrorHolder
import app.error2.ErrorSummary
import app.error2.ErrorTracker
import app.error2.TaggedError
import app.flags.AppFlags
import app.flow2.LoadingDisplay
import app.flow2.ResourceUtils
import app.flow2.VersionCheckPrefs
import app.homepage2.HomePageUiModel
import app.homepage2.HomePageView
import app.localization.LocalizedStrings
import app.navigation5.NavigationEventListener
import app.network3.ServiceError2
import app.util4.orFalse
import com.dynatrace.android.agent.Dynatrace
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.modularupdate.ModularForceUpdateModalActivity
import com.lorberix.mea.pegasus.ui.modularupdate.ModularUpdateErrorType
import com.renbefen.pegasus.R

/**
 * Every member is open, so a subclass can replace any step. The three handlers are nullable: when
 * one is null its safe call yields null before orFalse, and with a null navigationHandler no
 * force-update navigation event is sent.
 */
open class ErrorDispatcher(
    private val loadingScreenDisplayer: LoadingDisplay,
    private val dialogDelegate: DialogManager,
    private val flowSpecificErrorHandler: FlowErrorHandler?,
    private val navigationHandler: NavigationEventListener?,
    private val useCaseErrorHandler: UseCaseErrorHandler?,
) {
    /**
     * Branches are tested top to bottom and the first match wins. A ServiceError2 is passed to
     * showErrorDialog, so it is an ErrorDetails; its branch must stay above the ErrorDetails
     * branch or it would skip reporting and code handling.
     */
    open fun handleError(error: ApiErrorBase) {
        when (error) {
            is ServiceError2 -> {
                val isHandled = handleAnyError(error)
                // Example: an unknown code with showDialog false is reported to Dynatrace but
                // shows nothing, and this method leaves the loading display as it was.
                if (!isHandled && error.showDialog) {
                    showErrorDialog(error)
                }
            }

            is ErrorSummary -> {
                handleLogoutError(error)
            }

            is ErrorHolder -> {
                handleRedirectError(error)
            }

            is ErrorTracker -> {
                handleWarningError(error)
            }

            is ErrorDetails -> {
                // A plain ErrorDetails skips Dynatrace and both handler hooks and goes straight to
                // the generic dialog.
                showErrorDialog(error)
            }

            is TaggedError -> {
                handleUseCaseError(error)
            }
        }
    }

    // region Handle Errors
    open fun handleAnyError(error: ServiceError2): Boolean {
        // Every ServiceError2 is reported here before any handling, so errors handled later are still
        // recorded.
        Dynatrace.reportError(error.describe(), error.retrofitError?.throwable)
        // The || stops at the first true. For example, "mw00035" with a recoverable hook that
        // returns false shows the call-support dialog, and onDialogError is never called.
        return flowSpecificErrorHandler?.onDialogErrorReceived(error).orFalse() ||
                handleErrorCode(error) ||
                flowSpecificErrorHandler?.onDialogError(error).orFalse()
    }

    /**
     * Returns true when the code equals one of the listed strings, whatever the dialog or
     * navigation then does, and false for a null or unmatched code. Matching is exact string
     * equality. Only the cabin baggage, mw00018, mw00017 and ERR_S03 branches also log to
     * analytics, and the force-update branches do not dismiss the loading display.
     */
    open fun handleErrorCode(error: ServiceError2): Boolean {
        return error.errorCode?.let { errorCode ->
            when (errorCode) {
                // region Cabin Baggage
                "ERR_S101",
                "ERR_C20" -> {
                    loadingScreenDisplayer.dismiss()
                    // The lambda's this is the GeneralDialogFragment.Builder that the companion
                    // helper fills and returns.
                    dialogDelegate.showGeneralInteractiveDialog {
                        showCabinBaggageDialog(error, this)
                    }
                    logError(error)
                    true
                }
                // endregion
                "mw00035" -> {
                    loadingScreenDisplayer.dismiss()
                    dialogDelegate.showErrorDialog {
                        showCallSupportDialog(error, this)
                    }
                    true
                }

                "mw00133" -> {
                    loadingScreenDisplayer.dismiss()
                    dialogDelegate.showErrorDialog {
                        showPasswordResetFailedDialog(error, this)
                    }
                    true
                }

                "mw00126" -> {
                    loadingScreenDisplayer.dismiss()
                    dialogDelegate.showErrorDialog {
                        showResetPasswordDialog(error, this)
                    }
                    true
                }

                "mw00018" -> {
                    loadingScreenDisplayer.dismiss()
                    dialogDelegate.showGeneralInteractiveDialog {
                        showSessionLoginDialog(error, this)
                    }
                    logError(error)
                    true
                }

                "mw00017" -> {
                    loadingScreenDisplayer.dismiss()
                    dialogDelegate.showGeneralInteractiveDialog {
                        showSessionErrorDialog(error, this)
                    }
                    logError(error)
                    true
                }

                "ERR_S03" -> {
                    loadingScreenDisplayer.dismiss()
                    dialogDelegate.showGeneralInteractiveDialog {
                        showPnrExpiredDialog(error, this)
                    }
                    logError(error)
                    true
                }

                "mw00145" -> {
                    // The three force-update codes share one navigation and report handled even
                    // when navigateToForceUpdate returns early because AppFlags.enabled is already
                    // set.
                    navigateToForceUpdate(error)
                    true
                }

                "mw00146" -> {
                    navigateToForceUpdate(error)
                    true
                }

                "mw00150" -> {
                    navigateToForceUpdate(error)
                    true
                }

                else -> false
            }
        } ?: false

    }

    open fun handleLogoutError(error: ErrorSummary) {
        // Unlike ServiceError2, this path reports nothing to Dynatrace or analytics.
        loadingScreenDisplayer.dismiss()
        dialogDelegate.showSecurityErrorDialog()
    }

    open fun handleRedirectError(error: ErrorHolder) {
        loadingScreenDisplayer.dismiss()
        dialogDelegate.showSessionErrorDialog(error)
    }

    /**
     * Same order as handleAnyError: report, recoverable hook, code table, then the unhandled hook,
     * with each earlier true ending the method. There is no generic dialog fallback here. Example:
     * a wrapped "mw00126" whose recoverable hook returns false shows the reset-password dialog,
     * and onUnhandledUseCaseError is not called.
     */
    open fun handleUseCaseError(error: TaggedError) {
        Dynatrace.reportError(error.error.describe(), error.error.retrofitError?.throwable)
        if (useCaseErrorHandler?.onRecoverableUseCaseError(error).orFalse()) {
            return
        }
        if (handleErrorCode(error.error)) {
            return
        }
        // Nothing follows this call, so its Boolean does not affect this method.
        useCaseErrorHandler?.onUnhandledUseCaseError(error).orFalse()
    }

    /**
     * A rejected version hands the wrapped error to the code table and returns before the loading
     * display is dismissed or the version dialog is shown here; an unlisted code then shows
     * nothing. Otherwise both branches show the version-check dialog, and a non-retryable error
     * sets forceUpdate first, so the flag is already true when the dialog is requested.
     */
    open fun handleWarningError(error: ErrorTracker) {
        val versionCheckPrefs = VersionCheckPrefs
        if (versionCheckPrefs.isVersionRejected(error)) {
            handleErrorCode(error.error)
            return
        }
        loadingScreenDisplayer.dismiss()
        if (error.isRetryableError()) {
            dialogDelegate.showVersionCheckDialog(error)
        } else {
            versionCheckPrefs.forceUpdate = true
            dialogDelegate.showVersionCheckDialog(error)
        }
    }

    // endregion
    // region Reporting

    private fun logError(error: ServiceError2) {
        // Message and detail are joined with one space, so "Timeout" and "E1" become "Timeout E1";
        // a null value would appear as the text null.
        AnalyticsTracker.trackError(
            error.title, "${error.message} ${error.detail}"
        )
    }

    /**
     * Also the shared fallback for ErrorDetails and for unhandled ServiceError2.
     */
    open fun showErrorDialog(error: ErrorDetails) {
        loadingScreenDisplayer.dismiss()
        dialogDelegate.showErrorDialog {
            showGenericErrorDialog(error, this)
        }
    }
    // endregion

    private fun navigateToForceUpdate(error: ServiceError2) {
        // Navigate to the force update screen only once
        if (AppFlags.enabled) {
            return
        }
        // The flag is set before the event is sent, so a second force-update code, for example
        // mw00145 followed by mw00150, returns at the check above. It is set even when
        // navigationHandler is null, so no later error navigates either.
        AppFlags.enabled = true
        // Only the force-update branches call this, inside let, so errorCode is non-null here;
        // serverKey supplies the update URL.
        val modularUpdateErrorType = ModularUpdateErrorType(
            type = error.errorCode.orEmpty(),
            updateUrl = error.serverKey
        )
        // A HomePageView handler opens the update modal directly; any other handler is sent to the
        // home page carrying the update type in HomePageUiModel.
        navigationHandler?.onNavigationEvent(
            if (navigationHandler is HomePageView) {
                ModularForceUpdateModalActivity.createIntentRequest(modularUpdateErrorType)
            } else {
                HomePageActivity.createIntent(
                    homePageUiModel = HomePageUiModel(
                        modularUpdateErrorType = modularUpdateErrorType
                    )
                )
            }
        )
    }

    companion object {
        private fun showCabinBaggageDialog(
            error: ServiceError2,
            builder: GeneralDialogFragment.Builder,
        ): GeneralDialogFragment.Builder {
            // Tags are fixed per code; showSessionErrorDialog and showSessionLoginDialog both use
            // TAG_SESSION_ERROR, so the tag alone does not tell them apart.
            builder.setDialogTag("TAG_CABIN_BAGGAGE_RELATED_ERROR")
            builder.setTitle(error.title)
            builder.setMessage(
                error.getStyledMessage()
            )
            builder.setMainImageResId(R.drawable.ic_error)
            // The id -6 is also used by the PNR-expired and session primary buttons and by the
            // session-login secondary button.
            builder.setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    -6,
                    LocalizedStrings.getString(R.string.general_goToHomePage_button)
                )
            )
            return builder.setSecondaryActionButtonDetails(null)
        }

        private fun showCallSupportDialog(
            error: ServiceError2,
            builder: GeneralDialogFragment.Builder,
        ): GeneralDialogFragment.Builder {
            builder.setDialogTag("TAG_MW_ERROR_00035")
            // The styled error message goes into the subtitle and the message holds a support
            // phone number string. error.detail is the service URL here and in every helper except
            // showCabinBaggageDialog.
            builder.setServiceUrl(error.detail)
            builder.setSubtitle(
                error.getStyledMessage()
            )
            builder.setMessage(
                ResourceUtils.getString(
                    R.string.pgs_phone_number_customer_support_free_masked
                )
            )
            builder.setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    id = 16,
                    text = LocalizedStrings.getString(
                        R.string.manageMyBooking_clickToCall_call_button
                    )
                )
            )
            return builder.setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    -1,
                    LocalizedStrings.getString(R.string.general_cancel_button)
                )
            )
        }


        private fun showGenericErrorDialog(
            error: ErrorDetails,
            builder: GeneralDialogFragment.Builder,
        ): GeneralDialogFragment.Builder {
            // A responseTag that is null or not a String gives an empty tag; a non-String value is
            // not converted to text.
            val str: String = error.responseTag as? String ?: ""
            builder.setDialogTag(str)
            builder.setTitle(error.title)
            builder.setServiceUrl(error.detail)
            return builder.setMessage(
                error.getStyledMessage()
            )
        }

        private fun showPasswordResetFailedDialog(
            error: ServiceError2,
            builder: GeneralDialogFragment.Builder,
        ): GeneralDialogFragment.Builder {
            // mw00133 and mw00126 show the same reset-password text in the secondary slot, with
            // ids 29 and 28, and neither helper sets a primary button.
            builder.setDialogTag("TAG_MW_ERROR_00133")
            builder.setTitle(LocalizedStrings.getString(R.string.general_error_title))
            builder.setMessage(
                error.getStyledMessage()
            )
            builder.setServiceUrl(error.detail)
            return builder.setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    id = 29,
                    text = LocalizedStrings.getString(R.string.general_popup_resetPassword_button)
                )
            )
        }

        private fun showResetPasswordDialog(
            error: ServiceError2,
            builder: GeneralDialogFragment.Builder,
        ): GeneralDialogFragment.Builder {
            builder.setDialogTag("TAG_MW_ERROR_00126")
            builder.setTitle(LocalizedStrings.getString(R.string.general_error_title))
            builder.setMessage(
                error.getStyledMessage()
            )
            builder.setServiceUrl(error.detail)
            return builder.setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    id = 28,
                    text = LocalizedStrings.getString(R.string.general_popup_resetPassword_button)
                )
            )
        }

        private fun showPnrExpiredDialog(
            error: ServiceError2,
            builder: GeneralDialogFragment.Builder,
        ): GeneralDialogFragment.Builder {
            builder.setDialogTag("TAG_PNR_EXPIRE_ERROR")
            builder.setTitle(LocalizedStrings.getString(R.string.general_error_title))
            builder.setMessage(
                error.getStyledMessage()
            )
            builder.setServiceUrl(error.detail)
            builder.setMainImageResId(R.drawable.ic_error)
            return builder.setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    -6,
                    LocalizedStrings.getString(R.string.general_goToMainMenu_button)
                )
            )
        }

        private fun showSessionErrorDialog(
            error: ServiceError2,
            builder: GeneralDialogFragment.Builder,
        ): GeneralDialogFragment.Builder {
            builder.setDialogTag("TAG_SESSION_ERROR")
            builder.setTitle(LocalizedStrings.getString(R.string.general_error_title))
            builder.setMessage(
                error.getStyledMessage()
            )
            builder.setServiceUrl(error.detail)
            builder.setMainImageResId(R.drawable.ic_error)
            return builder.setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    -6,
                    LocalizedStrings.getString(R.string.general_okModal_button)
                )
            )
        }

        private fun showSessionLoginDialog(
            error: ServiceError2,
            builder: GeneralDialogFragment.Builder,
        ): GeneralDialogFragment.Builder {
            builder.setDialogTag("TAG_SESSION_ERROR")
            builder.setTitle(LocalizedStrings.getString(R.string.general_error_title))
            builder.setMessage(
                error.getStyledMessage()
            )
            builder.setServiceUrl(error.detail)
            builder.setMainImageResId(R.drawable.ic_error)
            // Login takes the primary slot and OK the secondary, whereas showSessionErrorDialog
            // sets only an OK primary button.
            builder.setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    -9,
                    text = LocalizedStrings.getString(R.string.general_logIn_button)
                )
            )
            return builder.setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    -6,
                    LocalizedStrings.getString(R.string.general_okModal_button)
                )
            )
        }
    }

}
