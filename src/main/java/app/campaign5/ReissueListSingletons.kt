package app.campaign5

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Composable lambdas used as lazy list items of the reissue bundle summary,
 * created once and shared as singletons: a spacer, the "native total amount
 * info" subtitle and a spacer with top padding.
 */
object ReissueListSingletons {

    // Each item lambda is built once when the object initialises and handed to the lazy list as
    // the same instance every time.

    /** A list item holding a spacer with the default modifier. */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier)
    }

    /** The "native total amount info" subtitle text item. */
    val subtitleItem: @Composable LazyItemScope.() -> Unit = {
        // The subtitle takes no format arguments, so the resolved string is used exactly as
        // stored.
        Text(
            text = formatWithPreviewFallback(R.string.reissueBundleSummary_native_totalAmountInfo_subtitle),
            style = AppTypography.subtitleStyle
        )
    }

    /** A spacer item with top padding. */
    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        // Dimens.space16 is the only nonzero value given; the other three are 0.
        Spacer(Modifier.padding(top = Dimens.space16))
    }
}
