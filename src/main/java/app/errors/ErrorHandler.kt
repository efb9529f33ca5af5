/*
 * Turns API error objects into UI effects: loading is hidden, dialogs are sent through
 * DialogEventSender, and some error codes redirect to the home screen. handleError picks a handler
 * by the error's runtime type. ServiceError2, and the ServiceError2 wrapped inside TaggedError and
 * ErrorTracker, first goes through tryHandleServiceError, which handles known error codes itself.
 * Only when it returns false does the error fall back to a generic error dialog or to
 * caller-supplied hooks. Every handler except the modular-update redirect hides loading before it
 * sends a dialog event.
 */
package app.errors

import app.dialog.ActionButtonDetails
import app.error.UseCaseErrorHandler
import app.error2.ApiErrorBase
import app.error2.ErrorDetails
import app.error2.ErrorHolder
import app.error2.ErrorSummary
import app.error2.ErrorTracker
import app.error2.TaggedError
import app.flags.AppFlags
import app.flow2.ResourceUtils
import app.flow2.VersionCheckPrefs
import app.loading.LoadingOwner
import app.localization.LocalizedStrings
import app.navigation4.NavigationEventSink
import app.network3.ServiceError2
import app.ui.dialog.DialogEventSender
import app.ui.dialog.EmptyDialogEffect
import app.ui.dialog.SessionErrorEvent
import app.ui.dialog.ShowErrorDialog
import app.ui.dialog.ShowGenericDialog
import app.ui.dialog.VersionCheckEvent
import analytics2.AnalyticsTracker
import app.util4.isTrue
import com.dynatrace.android.agent.Dynatrace
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.modularupdate.ModularUpdateErrorType
import com.renbefen.pegasus.R
import app.homepage2.HomePageUiModel

/**
 * Holds the sinks for loading, dialog and navigation effects, plus an optional UseCaseErrorHandler
 * whose hooks run only for TaggedError.
 */
internal class ErrorHandler(
    val loadingScreenOwner: LoadingOwner,
    val dialogScreenOwner: DialogEventSender,
    val navigationEventOwner: NavigationEventSink,
    val useCaseErrorHandler: UseCaseErrorHandler?
) {

    suspend fun handleError(error: ApiErrorBase) {
        // The ServiceError2 branch must come before the ErrorDetails branch: showDialogError
        // accepts a ServiceError2, so ServiceError2 is an ErrorDetails and would otherwise be
        // caught by the more general branch. A subtype not listed here does nothing.
        when (error) {
            is ServiceError2 -> {
                // A matched error code wins even when showDialog is false. An unmatched code with
                // showDialog false produces no UI at all.
                if (tryHandleServiceError(error)) return
                if (!error.showDialog) return
                showDialogError(error)
            }
            is ErrorDetails -> showDialogError(error)
            is ErrorSummary -> handleMaintenanceError(error)
            is ErrorHolder -> showBlockingError(error)
            is ErrorTracker -> handleFatalError(error)
            is TaggedError -> handleUseCaseError(error)
        }
    }

    /**
     * Returns true when the error code matched and was handled, false otherwise. The Dynatrace
     * report runs on every call, matched or not, so the same error is reported again on each call.
     */
    suspend fun tryHandleServiceError(error: ServiceError2): Boolean {
        Dynatrace.reportError(
            error.describe(),
            error.retrofitError?.throwable
        )
        // A null errorCode matches no branch and ends in else, returning false.
        when (error.errorCode) {
            "ERR_S101",
            "ERR_C20" -> {
                loadingScreenOwner.hide()
                dialogScreenOwner.send(
                    ShowGenericDialog { it.apply {
                        setDialogTag("TAG_CABIN_BAGGAGE_RELATED_ERROR")
                        setTitle(error.title)
                        setMessage(error.getStyledMessage())
                        setMainImageResId(R.drawable.ic_error)
                        setPrimaryActionButtonDetails(
                            ActionButtonDetails(
                                -6,
                                LocalizedStrings.getString(R.string.general_goToHomePage_button)
                            )
                        )
                    } }
                )
                // Only the ShowGenericDialog branches pass the error to logError. The
                // ShowErrorDialog branches and the modular-update branch send nothing to
                // analytics.
                logError(error)
                return true
            }
            "ERR_S03" -> {
                loadingScreenOwner.hide()
                dialogScreenOwner.send(
                    ShowGenericDialog { it.apply {
                        setDialogTag("TAG_PNR_EXPIRE_ERROR")
                        setTitle(LocalizedStrings.getString(R.string.general_error_title))
                        setMessage(error.getStyledMessage())
                        setServiceUrl(error.detail)
                        setMainImageResId(R.drawable.ic_error)
                        setPrimaryActionButtonDetails(
                            ActionButtonDetails(
                                -6,
                                LocalizedStrings.getString(R.string.general_goToMainMenu_button)
                            )
                        )
                    } }
                )
                logError(error)
                return true
            }
            "mw00017" -> {
                loadingScreenOwner.hide()
                dialogScreenOwner.send(
                    ShowGenericDialog { it.apply {
                        setDialogTag("TAG_SESSION_ERROR")
                        setTitle(LocalizedStrings.getString(R.string.general_error_title))
                        setMessage(error.getStyledMessage())
                        setServiceUrl(error.detail)
                        setMainImageResId(R.drawable.ic_error)
                        setPrimaryActionButtonDetails(
                            ActionButtonDetails(
                                -6,
                                LocalizedStrings.getString(R.string.general_okModal_button)
                            )
                        )
                    } }
                )
                logError(error)
                return true
            }
            "mw00018" -> {
                loadingScreenOwner.hide()
                dialogScreenOwner.send(
                    ShowGenericDialog { it.apply {
                        setDialogTag("TAG_SESSION_ERROR")
                        setTitle(LocalizedStrings.getString(R.string.general_error_title))
                        setMessage(error.getStyledMessage())
                        setServiceUrl(error.detail)
                        setMainImageResId(R.drawable.ic_error)
                        // This is the only branch with two buttons. The -9 button is primary, and
                        // the -6 button used alone by the other generic dialogs moves to
                        // secondary.
                        setPrimaryActionButtonDetails(
                            ActionButtonDetails(
                                -9,
                                LocalizedStrings.getString(R.string.general_logIn_button)
                            )
                        )
                        setSecondaryActionButtonDetails(
                            ActionButtonDetails(
                                -6,
                                LocalizedStrings.getString(R.string.general_okModal_button)
                            )
                        )
                    } }
                )
                logError(error)
                return true
            }
            "mw00035" -> {
                loadingScreenOwner.hide()
                dialogScreenOwner.send(
                    ShowErrorDialog { it.apply {
                        setDialogTag("TAG_MW_ERROR_00035")
                        setServiceUrl(error.detail)
                        setSubtitle(
                            error.getStyledMessage()
                        )
                        // Here the service message becomes the subtitle, and the message slot
                        // holds a phone-number string from ResourceUtils rather than
                        // LocalizedStrings.
                        setMessage(
                            ResourceUtils.getString(R.string.pgs_phone_number_customer_support_free_masked)
                        )
                        setPrimaryActionButtonDetails(
                            ActionButtonDetails(
                                16,
                                LocalizedStrings.getString(R.string.manageMyBooking_clickToCall_call_button)
                            )
                        )
                        setSecondaryActionButtonDetails(
                            ActionButtonDetails(
                                -1,
                                LocalizedStrings.getString(R.string.general_cancel_button)
                            )
                        )
                    } }
                )
                return true
            }
            "mw00126" -> {
                loadingScreenOwner.hide()
                dialogScreenOwner.send(
                    ShowErrorDialog { it.apply {
                        setDialogTag("TAG_MW_ERROR_00126")
                        setTitle(LocalizedStrings.getString(R.string.general_error_title))
                        setMessage(error.getStyledMessage())
                        setServiceUrl(error.detail)
                        // No primary button is set for code mw00126, only this secondary one. The
                        // mw00133 branch below has the same layout and differs only in tag and
                        // button id.
                        setSecondaryActionButtonDetails(
                            ActionButtonDetails(
                                28,
                                LocalizedStrings.getString(R.string.general_popup_resetPassword_button)
                            )
                        )
                    } }
                )
                return true
            }
            "mw00133" -> {
                loadingScreenOwner.hide()
                dialogScreenOwner.send(
                    ShowErrorDialog { it.apply {
                        setDialogTag("TAG_MW_ERROR_00133")
                        setTitle(LocalizedStrings.getString(R.string.general_error_title))
                        setMessage(error.getStyledMessage())
                        setServiceUrl(error.detail)
                        setSecondaryActionButtonDetails(
                            ActionButtonDetails(
                                29,
                                LocalizedStrings.getString(R.string.general_popup_resetPassword_button)
                            )
                        )
                    } }
                )
                return true
            }
            "mw00145",
            "mw00146",
            "mw00150" -> {
                // Loading is not hidden on this path; the navigation event is the only effect.
                showModularUpdate(error)
                return true
            }
            else -> return false
        }
    }

    suspend fun showModularUpdate(error: ServiceError2) {
        // Bail out if AppFlags.isEnabled
        if (AppFlags.enabled) return
        // The flag is set before navigation and is not reset anywhere in this class. After the
        // first redirect, later errors with these three codes return true from
        // tryHandleServiceError but show nothing.
        AppFlags.enabled = true
        // The matched code becomes the update type, and serverKey becomes the update URL. For
        // example, an "mw00146" error with serverKey k opens the home page with type "mw00146" and
        // updateUrl k.
        val uiModel = HomePageUiModel(
            modularUpdateErrorType = ModularUpdateErrorType(
                type = error.errorCode.orEmpty(),
                updateUrl = error.serverKey
            )
        )
        val intent = HomePageActivity.createIntent(uiModel)
        navigationEventOwner.handleEvent(intent)
    }

    suspend fun showDialogError(error: ErrorDetails) {
        loadingScreenOwner.hide()
        dialogScreenOwner.send(
            ShowErrorDialog { it.apply {
                // A safe cast, so a responseTag that is null or not a String produces an empty
                // dialog tag instead of throwing.
                val errTag = error.responseTag as? String
                setDialogTag(errTag.orEmpty())
                setTitle(error.title)
                setServiceUrl(error.detail)
                setMessage(error.getStyledMessage())
            } }
        )
    }

    suspend fun handleMaintenanceError(error: ErrorSummary) {
        loadingScreenOwner.hide()
        // The effect is sent as is, with no dialog content.
        dialogScreenOwner.send(EmptyDialogEffect())
    }

    suspend fun showBlockingError(error: ErrorHolder) {
        loadingScreenOwner.hide()
        dialogScreenOwner.send(
            SessionErrorEvent(error)
        )
    }

    suspend fun handleUseCaseError(error: TaggedError) {
        // The hooks and the code table run in a fixed order: recoverable hook, known service
        // codes, unhandled hook, then the showDialog flag. The first step that claims the error
        // stops the chain. Moving the recoverable hook later would let a matched code show its
        // dialog before the caller could recover.
        if (useCaseErrorHandler?.onRecoverableUseCaseError(error).isTrue()) return
        if (tryHandleServiceError(error.error)) return
        if (useCaseErrorHandler?.onUnhandledUseCaseError(error).isTrue()) return
        if (!error.error.showDialog) return
        showDialogError(error.error)
    }

    suspend fun handleFatalError(error: ErrorTracker) {
        // For a rejected version, the wrapped error takes the service-code path, where a
        // modular-update code leads to the home-screen redirect. The boolean result is ignored,
        // and loading is not hidden on this path.
        if (VersionCheckPrefs.isVersionRejected(error)) {
            tryHandleServiceError(error.error)
            return
        }
        loadingScreenOwner.hide()
        // A retryable error sends the version-check event without touching forceUpdate.
        if (error.isRetryableError()) {
            dialogScreenOwner.send(
                VersionCheckEvent(error)
            )
            return
        }
        // forceUpdate is written before the event is sent, so a receiver reading VersionCheckPrefs
        // sees the forced state. Both branches send the same event; only this preference differs.
        VersionCheckPrefs.forceUpdate = true
        dialogScreenOwner.send(
            VersionCheckEvent(error)
        )
    }

    fun logError(error: ServiceError2) {
        val title = error.title
        // The tracked message is the error message and detail joined by a single space, for
        // example "Session ended" and "code 7" become "Session ended code 7".
        val message = error.message + " " + error.detail
        AnalyticsTracker.trackError(title, message)
    }
}
