package app.ui.popups

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.share2.GeneralComposeBottomSheet
import app.share2.GeneralComposeBottomSheetParams
import app.text.style.TextAlignment
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Error sheet: the main button retries, the secondary returns to the home page, and close is
 * passed through separately. Only the secondary button is marked as able to be disabled.
 */
@Composable
fun GeneralErrorContent(
    onClickReturnHomePage: () -> Unit,
    onClickTryAgain: () -> Unit,
    onClickClose: () -> Unit,
    modifier: Modifier = Modifier
) {

        // The padding is chained after the caller's modifier, so it is added on top of whatever
        // the caller already set.
        GeneralComposeBottomSheet(
            modifier = modifier
                .padding(bottom = Dimens.space8, top = Dimens.space24),
            compose = GeneralComposeBottomSheetParams(

                imageRes = R.drawable.v2_ic_detailed_x_large_warning,
                titleRes = R.string.general_error_title,
                descriptionRes = R.string.error_generic_message,
                mainButtonNameRes = R.string.general_tryAgain_button,
                secondaryButtonNameRes = R.string.general_goToHomePage_button,
                onMainButtonClicked = onClickTryAgain,
                secondaryButtonClickListener = onClickReturnHomePage,
                onCloseClicked = onClickClose,
                imageVerticalPadding = Dimens.space80,
                imageHorizontalArrangement = Alignment.CenterHorizontally,
                textAlign = TextAlignment.Center,
                textPadding = PaddingValues(horizontal = Dimens.space24, vertical = Dimens.space16),
                actionButtonTextAlign = TextAlignment.Center,
                canMainButtonBeDisabled = false,
                canSecondaryButtonBeDisabled = true
            )
        )

}
