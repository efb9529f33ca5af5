/*
 * Sealed, parcelable states of a screen flow: a transfer form page, a flow completion page and an
 * OTP page, each wrapping its own UI model and an optional screen title. The OTP state keeps the
 * form state it came from as its previous state.
 */
package com.lorberix.mea.pegasus.ui.membership.calnezo

import android.os.Parcelable
import app.flow.ui.FlowCompletionUIModel
import app.localization.LocalizedStrings
import kotlinx.parcelize.Parcelize
import otp.OtpModel
import pgs.transfer.CalneZoFormUIModel

sealed class CalneZoState(
    open val screenTitle: String?,
    open val previousState: CalneZoState? = null
) : Parcelable {
    @Parcelize
    data class TransferFormPageInitial(
        val uiModel: CalneZoFormUIModel,
        override val screenTitle: String?
    ) : CalneZoState(screenTitle)

    // The title comes from the completion model's title resource, when one is set
    @Parcelize
    data class FlowCompletionPageInitial(
        val uiModel: FlowCompletionUIModel
    ) : CalneZoState(uiModel.screenTitle?.resId?.let { LocalizedStrings.getString(it) })

    /**
     * Overrides previousState with the form state, so going back from the OTP page can restore the
     * form.
     */
    @Parcelize
    data class OtpPageInitial(
        val uiModel: OtpModel,
        override val screenTitle: String?,
        override val previousState: TransferFormPageInitial?
    ) : CalneZoState(screenTitle)

}
