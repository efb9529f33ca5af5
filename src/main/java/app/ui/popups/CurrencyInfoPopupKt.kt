package app.ui.popups

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.localization.LocalizedStrings
import app.share2.GeneralComposeBottomSheet
import app.share2.GeneralComposeBottomSheetParams
import app.text.style.TextAlignment
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * The main button runs onClickContinueWithoutBP, and the secondary button returns to flight
 * search. The main label is built at runtime, not taken from a resource id.
 */
@Composable
fun CurrencyInfoPopup(
    currencyCode: String,
    onClickClose: () -> Unit,
    onClickReturnFlightSearch: () -> Unit,
    onClickContinueWithoutBP: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The main label comes through mainAction, which is formatted with currencyCode. So
    // mainButtonNameRes is left unset, unlike the other buttons. Only the secondary button is
    // marked as able to be disabled.
    GeneralComposeBottomSheet(
        modifier = modifier
            .padding(bottom = Dimens.space8, top = Dimens.space24),
        compose = GeneralComposeBottomSheetParams(
            imageRes = R.drawable.ic_info_circle_x_large,
            titleRes = R.string.pegasusPlus_jaldebexUsage_informationPopup_title,
            descriptionRes = R.string.pegasusPlus_jaldebexUsage_informationPopup_informationText,
            secondaryButtonNameRes = R.string.pegasusPlus_jaldebexUsage_informationPopup_backToAvailability_button,
            onMainButtonClicked = onClickContinueWithoutBP,
            secondaryButtonClickListener = onClickReturnFlightSearch,
            onCloseClicked = onClickClose,
            mainAction = LocalizedStrings.getString(
                R.string.pegasusPlus_jaldebexUsage_informationPopup_continueWithMoney_button,
                currencyCode
            ),
            imageVerticalPadding = Dimens.space80,
            imageHorizontalArrangement = Alignment.CenterHorizontally,
            textAlign = TextAlignment.Center,
            textPadding = PaddingValues(horizontal = Dimens.space24, vertical = Dimens.space16),
            actionButtonTextAlign = TextAlignment.Center,
            canMainButtonBeDisabled = false,
            canSecondaryButtonBeDisabled = true,
        )
    )
}
