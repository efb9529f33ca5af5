/*
 * Shows the best-deals failure state, using the same icon, headline and body layout as the empty
 * state plus a full-width retry button. The column holds no state. Its only interaction is the
 * button, which passes clicks straight to onRetryClick, so the caller owns any reload and any
 * loading state shown afterwards.
 */
package app.search.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.buttons.AppButtons
import app.expandable.options.PgsIcon
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography
import app.theme.Dimens

import com.renbefen.pegasus.R

@Composable
fun BestDealsErrorState(
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PgsIcon(
            iconId = R.drawable.ic_no_data_icon,
            modifier = Modifier.padding(top = Dimens.space16, bottom = 0.dp, start = 0.dp, end = 0.dp),
        )
        Text(
            text = stringResource(R.string.searchFlight_bestDeals_errorState_title),
            modifier = Modifier.padding(top = Dimens.space4, bottom = 0.dp, start = 0.dp, end = 0.dp),
            style = AppTypography.headlineStyle()
        )
        Text(
            text = stringResource(R.string.searchFlight_bestDeals_errorState_description),
            modifier = Modifier.padding(top = Dimens.space8, bottom = 0.dp, start = 0.dp, end = 0.dp),
            style = AppTypography.bodyStyle()
        )
        // The button builds its own Modifier and does not use the caller's. Because padding comes
        // after fillMaxWidth, it insets the button by space24 on every side, so the visible button
        // is the column width minus twice space24.
        AppButtons.FilledButtonWithText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.space24),
            text = stringResource(R.string.general_tryAgain_button),
            onClick = onRetryClick
        )
    }
}
