/*
 * Turns dialog requests into dialog fragments and shows them on the FragmentManager passed to the
 * constructor, which is the only state the class holds. Most methods start a fresh
 * GeneralDialogFragment.Builder, set defaults (tag, type, image, title, message, button ids and
 * texts, cancelability), then run the caller's builder lambda last so it can override any of them,
 * build, and pass the fragment to showFragment. showDialogForType maps a DialogEvent to the
 * matching method; the rest are called directly. The dismiss methods find dialogs by the same tags
 * used when showing them.
 */
package com.lorberix.mea.pegasus.core.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorberix.mea.pegasus.ui.ssr.baggage.util.BaggageSelectionStatus
import app.dialog.ActionButtonDetails
import app.dialog.InformationDialogUIModel
import app.dialog.InputEditUIModel
import app.error2.ErrorHolder
import app.error2.ErrorTracker
import app.localization.LocalizedStrings
import app.lockeduser.LockedUserRetryUIModel
import app.model2.LockedUserUiModel
import app.network3.ServiceError2
import app.ui.dialog.DialogEffect
import app.ui.dialog.DialogEvent
import app.ui.dialog.DialogTagEvent
import app.ui.dialog.EmptyDialogEffect
import app.ui.dialog.InputDialogEvent
import app.ui.dialog.RedirectionDialogEvent
import app.ui.dialog.RedirectionInfoDialogEvent
import app.ui.dialog.SessionErrorEvent
import app.ui.dialog.ShowErrorDialog
import app.ui.dialog.ShowFingerprintErrorDialog
import app.ui.dialog.ShowGenericDialog
import app.ui.dialog.ShowInfoDialog
import app.ui.dialog.ShowSuccessDialog
import app.ui.dialog.VersionCheckEvent
import com.lorberix.mea.pegasus.core.dialog.lockeduser.LockedUserDialog
import com.lorberix.mea.pegasus.core.dialog.lockeduserretry.LockedUserRetryDialog
import com.renbefen.pegasus.R

class DialogManager(private val fragmentManager: FragmentManager) {

    /**
     * Every dialog is shown through here. The default tag is read from the fragment itself, so it
     * reflects whatever setDialogTag put on the builder. Passing dialogTag replaces it, as
     * showInformationDialog and showSecurityErrorDialog do. That tag is the key dismissDialog
     * later looks up.
     */
    private fun showFragment(
        fragment: BaseDialogFragment,
        dialogTag: String = fragment.getDialogTag(),
    ) {
        fragment.show(fragmentManager, dialogTag)
    }

    /**
     * The branches are tried from top to bottom, so an event that matches an earlier branch never
     * reaches the DialogTagEvent/DialogEffect branch at the end. Those two branches show nothing.
     */
    fun showDialogForType(type: DialogEvent) {
        when (type) {
            is ShowGenericDialog -> {
                showGeneralInteractiveDialog(type.builder)
            }
            is ShowErrorDialog -> {
                showGenericErrorDialog(type.builder)
            }
            is ShowSuccessDialog -> {
                showSuccessDialog(type.builder)
            }
            is InputDialogEvent -> {
                showInputDialog(type.uiModel)
            }
            is EmptyDialogEffect -> {
                // EmptyDialogEffect carries no data, and it shows the fixed security dialog.
                showSecurityErrorDialog()
            }
            is SessionErrorEvent -> {
                showSessionErrorDialog(type.error)
            }
            is VersionCheckEvent -> {
                showVersionCheckDialog(type.error)
            }
            is RedirectionDialogEvent -> {
                showRedirectionDialog(type.error)
            }
            is RedirectionInfoDialogEvent -> {
                showRedirectionInfoDialog(type.message)
            }
            is ShowInfoDialog -> {
                showInfoDialog(type.builder)
            }
            is ShowFingerprintErrorDialog -> {
                showFingerprintErrorDialog(type.errorMessage, type.retryEnabled)
            }
            is DialogTagEvent,
            is DialogEffect,
            -> {
                // do nothing
            }
        }
    }

    /**
     * Defaults are Yes as primary with id -2, No as secondary with id -1, and a dialog that cannot
     * be cancelled. Because the body is an expression ending in build().apply, this method returns
     * the built fragment after showing it. The other show methods return nothing.
     */
    fun showGeneralInteractiveDialog(
        func: GeneralDialogFragment.Builder.() -> GeneralDialogFragment.Builder,
    ) =
        GeneralDialogFragment.Builder()
            .apply {
                setPrimaryActionButtonDetails(
                    ActionButtonDetails(
                        id = -2,
                        text = LocalizedStrings.getString(R.string.general_yes_button),
                    ),
                )
                setSecondaryActionButtonDetails(
                    ActionButtonDetails(
                        id = -1,
                        text = LocalizedStrings.getString(R.string.general_no_button),
                    ),
                )
                setCancelableDialog(false)
                // func runs after the defaults, so its setters win. apply throws away the builder
                // that the lambda returns, so only the calls func makes on the receiver take
                // effect.
                func()
            }
            .build()
            .apply {
                showFragment(this)
            }

    /**
     * Sets only the info image, the refund confirmation title and message, and an Abort secondary
     * button with no explicit id. A primary button and cancelability are left to func or to the
     * builder's own defaults.
     */
    fun showRefundConfirmDialog(
        func: GeneralDialogFragment.Builder.() -> GeneralDialogFragment.Builder,
    ) {
        GeneralDialogFragment.Builder()
            .apply {
                setMainImageResId(R.drawable.ic_info_large)
                setTitle(LocalizedStrings.getString(R.string.manageMyBooking_elvaTix_confirmPopUp_title))
                setMessage(LocalizedStrings.getString(R.string.manageMyBooking_elvaTix_confirmPopUp_message))
                setSecondaryActionButtonDetails(
                    ActionButtonDetails(
                        text = LocalizedStrings.getString(R.string.general_abort_button),
                    ),
                )
                func()
            }
            .build()
            .apply {
                showFragment(this)
            }
    }

    /**
     * This is the only method that makes its dialog cancellable. The generic error title and
     * message are fallbacks that func is expected to replace. Id -4 marks the single OK button
     * here, in showSuccessDialog and in showGenericErrorDialog.
     */
    fun showInfoDialog(func: GeneralDialogFragment.Builder.() -> GeneralDialogFragment.Builder) {
        GeneralDialogFragment.Builder().apply {
            setDialogTag("TAG_DIALOG_INFO")
            setDialogType("DIALOG_TYPE_INFO")
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    id = -4,
                    text = LocalizedStrings.getString(R.string.general_okModal_button),
                ),
            )
            setTitle(LocalizedStrings.getString(R.string.general_error_title))
            setMessage(LocalizedStrings.getString(R.string.error_generic_message))
            setCancelableDialog(true)
            setMainImageResId(R.drawable.ic_info_large)
            this.func()
        }.build().apply {
            showFragment(this)
        }
    }

    /**
     * No title or message is set, so func has to supply them. showFingerprintSuccessDialog does
     * this and also replaces the TAG_DIALOG_SUCCESS tag.
     */
    fun showSuccessDialog(func: GeneralDialogFragment.Builder.() -> GeneralDialogFragment.Builder) {
        GeneralDialogFragment.Builder().apply {
            setDialogTag("TAG_DIALOG_SUCCESS")
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    id = -4,
                    text = LocalizedStrings.getString(R.string.general_okModal_button),
                ),
            )
            setCancelableDialog(false)
            setMainImageResId(R.drawable.ic_success)
            this.func()
        }.build().apply {
            showFragment(this)
        }
    }

    /**
     * The generic error dialog, configured by the caller.
     */
    fun showErrorDialog(func: GeneralDialogFragment.Builder.() -> GeneralDialogFragment.Builder) =
        showGenericErrorDialog(func)

    /**
     * Shows the generic error dialog and then overwrites its tag, title and message from the
     * service error.
     */
    fun showErrorDialog(error: ServiceError2) {
        showGenericErrorDialog {
            configureErrorMessage(error, this)
        }
    }

    /**
     * If responseTag is not a String, for example an Int 42, `as?` yields null and orEmpty turns
     * the tag into an empty string. The message is always the same localized timeout text,
     * whatever the error holds. detail goes to setServiceUrl, not into the message.
     */
    private fun configureErrorMessage(
        error: ServiceError2,
        builder: GeneralDialogFragment.Builder,
    ) = builder.setDialogTag((error.responseTag as? String).orEmpty())
        .setTitle(error.title)
        .setServiceUrl(error.detail)
        .setMessage(LocalizedStrings.getString(R.string.general_waf_timeout_message))

    /**
     * InformationDialog is built from the UI model. Its tag is fixed here rather than taken from
     * getDialogTag.
     */
    fun showInformationDialog(uiModel: InformationDialogUIModel) {
        showFragment(
            fragment = InformationDialog(uiModel),
            dialogTag = "TAG_DIALOG_INFORMATION",
        )
    }

    /**
     * Only the No secondary button is defined, so func supplies the primary action. The dialog
     * closes itself after any action and cannot be cancelled.
     */
    fun showWarningDialog(
        func: GeneralDialogFragment.Builder.() -> GeneralDialogFragment.Builder,
    ) {
        GeneralDialogFragment.Builder().apply {
            this.setMainImageResId(R.drawable.ic_error)
            this.setTitle(LocalizedStrings.getString(R.string.mandatorySsr_warningPopUp_native_title))
            this.setMessage(LocalizedStrings.getString(R.string.mandatorySsr_warningPopUp_native_text))
            this.setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    text = LocalizedStrings.getString(R.string.mandatorySsr_warningPopUp_native_no_button),
                ),
            )
            this.setDismissDialogOnAction(true)
            this.setCancelableDialog(false)
            this.func()
        }.build().apply {
            showFragment(this)
        }
    }

    /**
     * The tag comes from the InputDialog instance's own getDialogTag.
     */
    fun showInputDialog(uiModel: InputEditUIModel) {
        val fragment = InputDialog.createInstance(uiModel)
        showFragment(fragment)
    }

    fun showLockedUserDialog(uiModel: LockedUserUiModel) {
        showFragment(LockedUserDialog.newInstance(uiModel))
    }

    fun showLockedUserRetryDialog(uiModel: LockedUserRetryUIModel) {
        showFragment(LockedUserRetryDialog.newInstance(uiModel))
    }

    /**
     * The default lambda returns the receiver unchanged. A call with no argument therefore shows
     * the error type, generic error title and message, error image and an OK button with id -4,
     * and the dialog cannot be cancelled. No tag is set here, so it stays at the builder's default
     * unless func sets one.
     */
    fun showGenericErrorDialog(
        func: GeneralDialogFragment.Builder.() -> GeneralDialogFragment.Builder = {
            this
        },
    ) {
        GeneralDialogFragment.Builder().apply {
            setDialogType("DIALOG_TYPE_ERROR")
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    id = -4,
                    text = LocalizedStrings.getString(R.string.general_okModal_button),
                ),
            )
            setTitle(LocalizedStrings.getString(R.string.general_error_title))
            setMessage(LocalizedStrings.getString(R.string.error_generic_message))
            setCancelableDialog(false)
            setMainImageResId(R.drawable.ic_error)
            this.func()
        }.build().apply {
            showFragment(this)
        }
    }

    /**
     * SecurityLoginDialog is shown under a fixed tag, and no configuration is passed to it.
     */
    fun showSecurityErrorDialog() {
        showFragment(
            fragment = SecurityLoginDialog(),
            dialogTag = "TAG_DIALOG_SECURITY_ERROR",
        )
    }

    /**
     * The buttons depend on two checks on the error. A timeout keeps the single OK button with id
     * -5. A non-timeout error that is not sold out shows only Update with id -2 and stays open
     * after the action. A non-timeout sold-out error shows Update (-2) and Cancel (-1) and closes
     * after the action.
     */
    fun showVersionCheckDialog(error: ErrorTracker) {
        GeneralDialogFragment.Builder()
            .apply {
                setDialogTag("TAG_DIALOG_VERSION_CHECK")
                setTitle(error.error.title)
                setMessage(error.error.getStyledMessage())
                setPrimaryActionButtonDetails(
                    ActionButtonDetails(
                        id = -5,
                        text = LocalizedStrings.getString(R.string.general_ok_button)
                    )
                )
                setMainImageResId(R.drawable.ic_error)
                setCancelableDialog(false)
                setDismissDialogOnAction(error.isSoldOutError())

                // Unless the error is a timeout, the OK button is replaced by an update button
                if (!error.isTimeoutError()) {
                    // This call replaces the OK button (id -5) set above, so that id only survives
                    // for timeout errors.
                    setPrimaryActionButtonDetails(
                        ActionButtonDetails(
                            id = -2,
                            text = LocalizedStrings.getString(R.string.general_update_button)
                        )
                    )
                    // Without braces, this if covers only the next statement, the secondary Cancel
                    // button.
                    if (error.isSoldOutError())
                        setSecondaryActionButtonDetails(
                            ActionButtonDetails(
                                id = -1,
                                text = LocalizedStrings.getString(R.string.general_cancel_button)
                            )
                        )
                }
            }.build().apply {
                showFragment(this)
            }
    }

    /**
     * Shows a single Redirect button with id -2. As in the version check, the dialog closes after
     * the action only for sold-out errors.
     */
    fun showRedirectionDialog(error: ErrorTracker) {
        GeneralDialogFragment.Builder()
            .apply {
                setDialogTag("TAG_REDIRECTION")
                setTitle(error.error.title)
                setMessage(error.error.getStyledMessage())
                setPrimaryActionButtonDetails(
                    ActionButtonDetails(
                        id = -2,
                        text = LocalizedStrings.getString(R.string.general_redirect_button)
                    )
                )
                setMainImageResId(R.drawable.ic_error)
                setCancelableDialog(false)
                setDismissDialogOnAction(error.isSoldOutError())
            }.build().apply {
                showFragment(this)
            }
    }

    /**
     * The message is shown as the title, and no buttons are configured here, so closing it depends
     * on dismissRedirectionInfoDialog or dismissDialog. The same tag is set on the builder and
     * also passed to showFragment, matching the lookup in dismissRedirectionInfoDialog.
     */
    fun showRedirectionInfoDialog(message: String) {
        GeneralDialogFragment.Builder().apply {
            setMainImageResId(R.drawable.ic_img_plane)
            setCancelableDialog(false)
            setTitle(message)
            setDialogTag("TAG_DIALOG_REDIRECTION_INFO")
        }.build().apply {
            showFragment(
                fragment = this,
                dialogTag = "TAG_DIALOG_REDIRECTION_INFO",
            )
        }
    }

    /**
     * findFragmentByTag returns null when no fragment has this tag, and the safe cast also gives
     * null for a fragment that is not a DialogFragment. In both cases the call does nothing.
     */
    fun dismissDialog(dialogTag: String) {
        (fragmentManager.findFragmentByTag(dialogTag) as? DialogFragment)?.dismiss()
    }

    /**
     * Same as dismissDialog, with the tag fixed to the one showRedirectionInfoDialog uses.
     */
    fun dismissRedirectionInfoDialog() {
        (fragmentManager.findFragmentByTag("TAG_DIALOG_REDIRECTION_INFO") as? DialogFragment)?.dismiss()
    }

    /**
     * Builds on the interactive defaults, so the dialog stays non-cancellable.
     * configureSessionError then replaces both the Yes (-2) and No (-1) buttons.
     */
    fun showSessionErrorDialog(error: ErrorHolder) {
        showGeneralInteractiveDialog {
            configureSessionError(error, this)
        }
    }

    /**
     * Login becomes the primary button with id 9 and OK the secondary with id 10. The title and
     * message come from the held error.
     */
    private fun configureSessionError(
        error: ErrorHolder,
        builder: GeneralDialogFragment.Builder,
    ) = builder.setDialogTag("TAG_SESSION_ERROR")
        .setTitle(error.error.title)
        .setMessage(error.error.getStyledMessage())
        .setMainImageResId(R.drawable.ic_error)
        .setPrimaryActionButtonDetails(
            ActionButtonDetails(
                id = 9,
                text = LocalizedStrings.getString(R.string.general_popup_login_button),
            ),
        )
        .setSecondaryActionButtonDetails(
            ActionButtonDetails(
                id = 10,
                text = LocalizedStrings.getString(R.string.general_ok_button),
            ),
        )

    /**
     * With retryEnabled true the dialog shows Try Again (20) and Cancel (21). With false it shows
     * only OK, which reuses id 21, the same id as Cancel in the retry case.
     */
    fun showFingerprintErrorDialog(errorMessage: String, retryEnabled: Boolean) {
        val builder = GeneralDialogFragment.Builder()
            .setDialogTag("TAG_FINGERPRINT_ERROR")
            .setMainImageResId(R.drawable.ic_error)
            .setTitle(LocalizedStrings.getString(R.string.fingerprint_login_error_title))
            .setMessage(errorMessage)
            .setCancelableDialog(false)

        if (retryEnabled) {
            builder.setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    id = 20,
                    text = LocalizedStrings.getString(R.string.fingerprint_login_error_tryAgain_button),
                ),
            )
            builder.setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    id = 21,
                    text = LocalizedStrings.getString(R.string.fingerprint_login_error_cancel_button),
                ),
            )
        } else {
            builder.setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    id = 21,
                    text = LocalizedStrings.getString(R.string.general_ok_button),
                ),
            )
        }

        // The builder is built only after the retry branch has chosen the buttons, so both paths
        // share the tag, image, title, message and cancelability set above.
        val dialog = builder.build()
        showFragment(dialog)
    }

    /**
     * Shows three buttons with ids 17 (activate), 18 (remind me) and 19 (close), and cannot be
     * cancelled. No lambda is accepted, so callers cannot change any of it.
     */
    fun showFingerprintOfferDialog() {
        val dialog = GeneralDialogFragment.Builder()
            .setDialogTag("TAG_FINGERPRINT_OFFER")
            .setMainImageResId(R.drawable.ic_icon_touch_id)
            .setTitle(LocalizedStrings.getString(R.string.fingerprint_offerScreen_title))
            .setMessage(LocalizedStrings.getString(R.string.fingerprint_offerScreen_message))
            .setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    id = 17,
                    text = LocalizedStrings.getString(R.string.fingerprint_offerScreen_activate_button),
                ),
            )
            .setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    id = 18,
                    text = LocalizedStrings.getString(R.string.fingerprint_offerScreen_remindMe_button),
                ),
            )
            .setTertiaryActionButtonDetails(
                ActionButtonDetails(
                    id = 19,
                    text = LocalizedStrings.getString(R.string.fingerprint_offerScreen_close_button),
                ),
            )
            .setCancelableDialog(false)
            .build()
        showFragment(dialog)
    }

    /**
     * The lambda runs after the success defaults, so the fingerprint tag replaces
     * TAG_DIALOG_SUCCESS while the OK button (-4) and the success image stay.
     */
    fun showFingerprintSuccessDialog() {
        showSuccessDialog {
            setDialogTag("TAG_FINGERPRINT_SUCCESS")
            setTitle(LocalizedStrings.getString(R.string.fingerprint_login_activationSuccessfulScreen_title))
            setMessage(LocalizedStrings.getString(R.string.fingerprint_login_activationSuccessfulScreen_message))
        }
    }

    /**
     * A null state returns at once and shows nothing. Otherwise the message comes from the state's
     * messageResId. The OK primary has no explicit id, and it replaces the generic error OK (-4).
     */
    fun showStateErrorDialog(
        state: BaggageSelectionStatus?,
        func: GeneralDialogFragment.Builder.() -> GeneralDialogFragment.Builder = { this },
    ) {
        state ?: return
        showGenericErrorDialog {
            setTitle(LocalizedStrings.getString(R.string.ssr_baggage_selection_label))
            setMessage(LocalizedStrings.getString(state.messageResId))
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    text = LocalizedStrings.getString(R.string.general_ok_button),
                ),
            )
            func()
        }
    }

    /**
     * Delete is the primary button with id -2 and Cancel the secondary with id -1, matching the
     * ids used in showGeneralInteractiveDialog. A close button is also shown, the dialog cannot be
     * cancelled, and func runs last to override any of these.
     */
    fun showDeletePastFlightDialog(
        func: GeneralDialogFragment.Builder.() -> GeneralDialogFragment.Builder = { this },
    ) {
        GeneralDialogFragment.Builder().apply {
            setDialogTag("TAG_DIALOG_DELETE_PAST_FLIGHT")
            setDialogType("DIALOG_TYPE_INFO")
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    id = -2,
                    text = LocalizedStrings.getString(R.string.manageMyBooking_myFlights_flightDelete_popUp_button_delete),
                ),
            )
            setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    id = -1,
                    text = LocalizedStrings.getString(R.string.manageMyBooking_myFlights_flightDelete_button_cancel),
                ),
            )
            setTitle(LocalizedStrings.getString(R.string.manageMyBooking_myFlights_flightDelete_popUp_title))
            setMessage(LocalizedStrings.getString(R.string.manageMyBooking_myFlights_flightDelete_popUp_informationText))
            setShowCloseButton(true)
            setCancelableDialog(false)
            setMainImageResId(R.drawable.ic_delete_flight_warning)
            func()
        }.build().apply {
            showFragment(this)
        }
    }
}
