/*
 * Holds the trip-finder banner composable with top spacing, which the adapter's trip-finder row
 * hosts in a ComposeView.
 */
package bestdeals2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens
import ui.tripfinder.BestDealBanner

object BestDealsComposables {
    val content: @Composable () -> Unit = {
        BestDealBanner(
            Modifier.padding(top = Dimens.space8)
        )
    }
}
