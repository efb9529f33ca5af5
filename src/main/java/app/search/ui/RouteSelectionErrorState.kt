/*
 * Fills its container with a centred route-selection error made of a large icon, a title, a
 * message and a retry button. Unlike the best-deals states, it uses fillMaxSize with
 * Arrangement.Center, so the group sits in the vertical middle of whatever space the caller gives.
 * Clicks are only forwarded to onRetryClick.
 */
package app.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
fun RouteSelectionErrorState(
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is forced to space80 in both dimensions instead of its intrinsic size, which
        // keeps the centred group's height predictable.
        PgsIcon(
            iconId = R.drawable.v2_ic_detailed_x_large_tower,
            modifier = Modifier.size(Dimens.space80),
        )
        Text(
            text = stringResource(R.string.searchFlight_bestDeals_routeSelection_errorState_title),
            modifier = Modifier.padding(top = Dimens.space12, bottom = 0.dp, start = 0.dp, end = 0.dp),
            style = AppTypography.titleStyle()
        )
        Text(
            text = stringResource(R.string.searchFlight_bestDeals_routeSelection_errorState_message),
            modifier = Modifier.padding(top = Dimens.space8, bottom = 0.dp, start = 0.dp, end = 0.dp),
            style = AppTypography.bodyStyle()
        )
        // Because padding follows fillMaxWidth, the button is inset by space40 on all sides, which
        // is wider spacing than the space24 in BestDealsErrorState.
        AppButtons.FilledButtonWithText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.space40),
            text = stringResource(R.string.general_tryAgain_button),
            onClick = onRetryClick
        )
    }
}
