/*
 * Shows a warning bottom sheet with centred info text and two full-width buttons, a filled one
 * that calls onClickContinue and a text one that calls onClickSkipToPayment. The caller passes
 * isSsrTop, which only swaps the order in which the two buttons are composed. Both callbacks are
 * passed straight through, and the sheet keeps no state. Part of the info text is styled bold, and
 * that part comes from the resource returned by getBoldTextRes.
 */
package directpayment

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.SpanStyle

import app.share2.GeneralComposeBottomSheetParams
import app.share2.PgsGeneralComposeBottomSheetContent
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import app.buttons.ButtonSize
import app.flow2.PlaceholderTextBuilder
import app.theme.AppTypography
import app.theme.Dimens

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight

/**
 * Button order never changes which callback fires: the filled SSR button always calls
 * onClickContinue, and the text button always calls onClickSkipToPayment.
 */
@Composable
fun bottomSheet(
    isSsrTop: Boolean,
    onClickSkipToPayment: () -> Unit,
    onClickContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended with top and bottom padding, not replaced; showCloseIcon
    // is false, so no close icon is shown.
    PgsGeneralComposeBottomSheetContent(
        params = GeneralComposeBottomSheetParams(
            iconResId = com.renbefen.pegasus.R.drawable.v2_ic_detailed_x_large_warning,
            titleResId = com.renbefen.pegasus.R.string.passengerInformation_directToPayment_bottomSheet_title,
            titleAlignment = TextAlign.Center,
            titleTextPadding = PaddingValues(horizontal = Dimens.space54),
            horizontalAlignment = Alignment.CenterHorizontally,
            showCloseIcon = false,
        ),
        modifier = modifier.padding(
            top = Dimens.space40,
            bottom = Dimens.space8,
        ),
    ) {
        // spacedBy puts the same gap between the text and each button, so swapping the button
        // order leaves the spacing unchanged.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.space24)
                .padding(
                    bottom = Dimens.space24,
                ),
            verticalArrangement = Arrangement.spacedBy(Dimens.space24),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            showInfoText(
                modifier = Modifier.padding(
                    vertical = Dimens.space8,
                ),
            )
            // The SSR button comes first when the variant puts it on top
            if (isSsrTop) {
                showSsrButton(onClick = onClickContinue)
                showPaymentButton(onClick = onClickSkipToPayment)
            } else {
                showPaymentButton(onClick = onClickSkipToPayment)
                showSsrButton(onClick = onClickContinue)
            }
        }
    }
}

@Composable
private fun showInfoText(modifier: Modifier = Modifier) {
    // Pairs the resource from getBoldTextRes with a bold SpanStyle and passes it as the only
    // placeholder for the main text resource.
    val text = PlaceholderTextBuilder.buildTextWithPlaceholders(
        mainTextId = com.renbefen.pegasus.R.string.passengerInformation_directToPayment_bottomSheet_text,
        placeholdersWithId = listOf(
            getBoldTextRes() to SpanStyle(
                fontWeight = FontWeight.Bold,
            ),
        ),
    )

    Text(
        modifier = modifier,
        text = text,
        style = AppTypography.getS24S16SecondaryTextStyle(),
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun showPaymentButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // fillMaxWidth is added to whatever modifier is passed in, so the button spans the column
    // inside its horizontal padding.
    AppButtons.TextButtonWithTextRes(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        textRes = com.renbefen.pegasus.R.string.passengerInformation_directToPayment_bottomSheet_paymentScreen_button,
        model = PgsButtonModel.Text(
            buttonSize = ButtonSize.LARGE,
        ),
    )
}

@Composable
private fun showSsrButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Uses the default Filled model, while the payment button sets ButtonSize.LARGE explicitly.
    AppButtons.FilledButtonWithTextRes(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        textRes = com.renbefen.pegasus.R.string.passengerInformation_directToPayment_bottomSheet_ssrScreen_button,
        model = PgsButtonModel.Filled(),
    )
}

/**
 * Public, while the other helpers are private; it is also the bold placeholder used by
 * showInfoText.
 */
@StringRes
fun getBoldTextRes() = com.renbefen.pegasus.R.string.passengerInformation_directToPayment_bottomSheet_bold_text
