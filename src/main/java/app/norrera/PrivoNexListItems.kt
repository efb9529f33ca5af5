package app.norrera

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renbefen.pegasus.R
import animation.formatWithPreviewFallback
import app.bundle.model.FlightBundleItem
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * The rows of the bundle upgrade list: the leading spacer, the options text above the cards, one
 * card per flight and the closing divider.
 */
internal object PrivoNexListItems {

    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth())
    }

    val detailTextItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = formatWithPreviewFallback(key = R.string.privoNexList_flightsBundleOptions_title),
            style = AppTypography.caption,
        )
    }

    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(color = ColorPalette.separator)
    }

    @Composable
    fun bundleCard(
        title: String,
        flightBundleItem: FlightBundleItem,
        onClickBundle: (FlightBundleItem) -> Unit,
    ) {
        app.norrera.bundleCard(
            title = title,
            uiModel = flightBundleItem,
            onClickOpenBundleDetails = onClickBundle,
        )
    }
}
