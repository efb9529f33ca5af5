/*
 * Shows a bottom sheet reporting, for each passenger barcode given to the constructor, whether it
 * went out by e-mail or SMS. onCreate sets the sheet style, and onCreateView hosts Compose content
 * in a ComposeView, filling a shared sheet layout with a header icon from getStatusIcon and one
 * row per barcode. Each row takes its name from CheckinSsrManager by coupon id and its text from
 * getSuccessMessage. The close icon dismisses the sheet, while the two action buttons run only the
 * lambdas the caller passed in.
 */
package com.lorberix.mea.pegasus.ui.checkin.share.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.checkin.CheckinSsrManager
import com.lorberix.mea.pegasus.api.model.SendBarcodeResult
import com.renbefen.pegasus.R
import app.share2.GeneralComposeBottomSheetParams
import app.share2.PassengerItem
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.PgsPassengerItemModel
import dagger.hilt.android.AndroidEntryPoint
import app.localization.LocalizedStrings
import app.model3.PassengerBarcode
import app.remoteconfig.RemoteConfig2
import app.util4.capitalizeWords
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTypography
import app.theme.Dimens

/**
 * The defaults give the constructor without arguments that the framework uses to make the sheet
 * anew after a configuration change or a restored process; such a sheet closes in onCreate.
 */
@AndroidEntryPoint
class ValroNixSuccessBottomSheetDialog(private val passengerBarcodeList: List<PassengerBarcode> = emptyList(), val onPrimaryButtonClicked: () -> Unit = {}, val onSecondaryButtonClicked: () -> Unit = {}) :
    Hilt_ValroNixSuccessBottomSheetDialog() {

    // Success icon when at least one barcode went out by e-mail or SMS
    private fun getStatusIcon() = passengerBarcodeList.any { it.sendEmailResult == SendBarcodeResult.SENT || it.sendSmsResult == SendBarcodeResult.SENT }.let { isSent ->
        when (isSent) {
            true -> R.drawable.v2_ic_detailed_medium_envelope
            else -> R.drawable.ic_detailed_medium_envelope_error
        }
    }

    // Branches are checked in order, so both channels sent wins over either one alone; with e-mail
    // SENT and SMS not SENT, the e-mail success string is picked. The remote flag matters only
    // when neither channel was sent: true gives the combined e-mail-and-SMS failure text, false
    // the e-mail-only one. The chosen key is resolved through LocalizedStrings.
    private fun getSuccessMessage(isEmailSent: Boolean, isSmsSent: Boolean): String {
        val isTicketingFailedError = RemoteConfig2.isBarcodeSmsAllowed
        val messageKey = when {
            isEmailSent && isSmsSent -> R.string.checkin_boardingPass_send_emailAndSms_successMessage
            isEmailSent -> R.string.checkin_boardingPass_send_email_successMessage
            isSmsSent -> R.string.checkin_boardingPass_send_sms_successMessage
            isTicketingFailedError -> R.string.checkin_boardingPass_send_emailAndSms_failedMessage
            else -> R.string.checkin_boardingPass_send_email_failedMessage
        }
        return LocalizedStrings.getString(messageKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, which is why it sits
        // in onCreate, ahead of onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // Made anew by the framework, the sheet has lost its passengers and its buttons' actions.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the fragment's view tree
            // lifecycle, not to the view leaving the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Neither action callback dismisses the sheet, so closing it after a button press
                // is left to the lambdas given to the constructor.
                PgsGeneralComposeBottomSheetContent(
                    params = GeneralComposeBottomSheetParams(
                        iconResId = getStatusIcon(),
                        titleResId = R.string.checkin_sendBarcodeSuccessScreen_title,
                        descriptionResId = R.string.checkin_sendBarcodeSuccessScreen_message,
                        primaryButtonTextResId = R.string.checkin_sendBarcodeSuccessScreen_travelDetails_button,
                        secondaryButtonTextResId = R.string.checkin_zenvaLor_saveZenvaLor_success_goToHome_button,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        descriptionTextStyle = AppTypography.body(),
                        descriptionTextPadding = PaddingValues(horizontal = Dimens.space24, vertical = Dimens.sheetVerticalPadding),
                        descriptionTextAlignment = TextAlign.Center,
                        onCloseIconClicked = { dismiss() },
                        onPrimaryActionButtonClicked = { onPrimaryButtonClicked.invoke() },
                        onSecondaryActionButtonClicked = { onSecondaryButtonClicked.invoke() }
                    ),
                    content = {
                        Column {
                            // One row per barcode, in list order. An empty list, as after a
                            // restore, leaves the column empty and the header on the error
                            // envelope, since any() is false for an empty list.
                            passengerBarcodeList.forEach { passengerBarcode ->
                                val isEmailSent = passengerBarcode.sendEmailResult == SendBarcodeResult.SENT
                                val isSmsSent = passengerBarcode.sendSmsResult == SendBarcodeResult.SENT
                                // A row counts as a success when at least one channel returned
                                // SENT. Any other result on both channels marks the row as failed.
                                val isSuccess = isEmailSent || isSmsSent
                                val passenger = CheckinSsrManager.findPassengerByCoupon(passengerBarcode.couponId)
                                // A coupon with no matching passenger, or a passenger with a null
                                // name, gives an empty name, and the row is still shown.
                                val passengerName = passenger?.name?.capitalizeWords().orEmpty()
                                val success = getSuccessMessage(isEmailSent, isSmsSent)
                                PassengerItem(
                                    passenger = PgsPassengerItemModel(passengerName, isSuccess, success),
                                    modifier = Modifier.padding(horizontal = Dimens.space24, vertical = Dimens.space8)
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}
