/*
 * Renders a fixed, stateless placeholder for an empty best-deals result. It stacks an icon, a
 * headline and a body message in a full-width column, centred horizontally. It takes no data and
 * no callbacks, so its output changes only with the caller's modifier or the string resources.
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

import app.expandable.options.PgsIcon
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography
import app.theme.Dimens

import com.renbefen.pegasus.R

@Composable
fun BestDealsEmptyState(modifier: Modifier = Modifier) {
    // fillMaxWidth is appended to the caller's modifier, so the children centre across the whole
    // width the parent allows.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PgsIcon(
            iconId = R.drawable.ic_no_data_icon,
            modifier = Modifier.padding(top = Dimens.space16, bottom = 0.dp, start = 0.dp, end = 0.dp),
        )
        Text(
            text = stringResource(R.string.searchFlight_bestDeals_emptyState_title),
            modifier = Modifier.padding(top = Dimens.space4, bottom = 0.dp, start = 0.dp, end = 0.dp),
            style = AppTypography.headlineStyle()
        )
        Text(
            text = stringResource(R.string.searchFlight_bestDeals_emptyState_message),
            modifier = Modifier.padding(top = Dimens.space8, bottom = 0.dp, start = 0.dp, end = 0.dp),
            style = AppTypography.bodyStyle()
        )
    }
}
