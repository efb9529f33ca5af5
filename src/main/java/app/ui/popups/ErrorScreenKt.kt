/*
 * Renders the generic error bottom sheet through the same shared sheet content, with the same
 * padding, centring and description spacing as the currency popup. Every text and the icon come
 * from fixed resource ids, so the function takes no data, only its three callbacks and an optional
 * modifier.
 */
package app.ui.popups

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.GeneralComposeBottomSheetParams
import androidx.compose.ui.text.style.TextAlign
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Error sheet: the main button retries, the secondary returns to the home page, and close is
 * passed through separately.
 */
@Composable
fun GeneralErrorContent(
    onClickReturnHomePage: () -> Unit,
    onClickTryAgain: () -> Unit,
    onClickClose: () -> Unit,
    modifier: Modifier = Modifier
) {

        // Unlike CurrencyInfoPopup, both button labels are given as resource ids, so no
        // preformatted primaryButtonText is passed.
        PgsGeneralComposeBottomSheetContent(
            modifier = modifier
                .padding(bottom = Dimens.space8, top = Dimens.space24),
            params = GeneralComposeBottomSheetParams(

                iconResId = R.drawable.v2_ic_detailed_x_large_warning,
                titleResId = R.string.general_error_title,
                descriptionResId = R.string.error_generic_message,
                primaryButtonTextResId = R.string.general_tryAgain_button,
                secondaryButtonTextResId = R.string.general_goToHomePage_button,
                onPrimaryActionButtonClicked = onClickTryAgain,
                onSecondaryActionButtonClicked = onClickReturnHomePage,
                onCloseIconClicked = onClickClose,
                horizontalAlignment = Alignment.CenterHorizontally,
                descriptionTextAlignment = TextAlign.Center,
                descriptionTextPadding = PaddingValues(horizontal = Dimens.space24, vertical = Dimens.space16),
            )
        )

}
