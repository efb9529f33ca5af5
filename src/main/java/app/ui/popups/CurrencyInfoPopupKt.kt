/*
 * Shows an information bottom sheet about paying with a currency, built entirely by filling a
 * GeneralComposeBottomSheetParams for the shared PgsGeneralComposeBottomSheetContent. The caller
 * supplies three callbacks: the main button calls onClickContinueWithoutBP, the secondary calls
 * onClickReturnFlightSearch, and the close icon calls onClickClose. currencyCode is used only to
 * format the main button's label.
 */
package app.ui.popups

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.localization.LocalizedStrings
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.GeneralComposeBottomSheetParams
import androidx.compose.ui.text.style.TextAlign
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * The 8 bottom and 24 top padding is chained after the caller's modifier. For example,
 * currencyCode "EUR" is passed as the format argument of the continue-button string.
 */
@Composable
fun CurrencyInfoPopup(
    currencyCode: String,
    onClickClose: () -> Unit,
    onClickReturnFlightSearch: () -> Unit,
    onClickContinueWithoutBP: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The main label comes through primaryButtonText, which is formatted with currencyCode, so
    // no primary resource id is set, unlike the other buttons.
    PgsGeneralComposeBottomSheetContent(
        modifier = modifier
            .padding(bottom = Dimens.space8, top = Dimens.space24),
        params = GeneralComposeBottomSheetParams(
            iconResId = R.drawable.ic_info_circle_x_large,
            titleResId = R.string.pegasusPlus_jaldebexUsage_informationPopup_title,
            descriptionResId = R.string.pegasusPlus_jaldebexUsage_informationPopup_informationText,
            secondaryButtonTextResId = R.string.pegasusPlus_jaldebexUsage_informationPopup_backToAvailability_button,
            onPrimaryActionButtonClicked = onClickContinueWithoutBP,
            onSecondaryActionButtonClicked = onClickReturnFlightSearch,
            onCloseIconClicked = onClickClose,
            primaryButtonText = LocalizedStrings.getString(
                R.string.pegasusPlus_jaldebexUsage_informationPopup_continueWithMoney_button,
                currencyCode
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
            descriptionTextAlignment = TextAlign.Center,
            descriptionTextPadding = PaddingValues(horizontal = Dimens.space24, vertical = Dimens.space16),
        )
    )
}
