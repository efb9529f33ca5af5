/*
 * Keeps three lazy-list item contents as single Composable lambdas in an object: a subtitle, an
 * info paragraph and a spacer. Each can be passed as an item's content without a new lambda being
 * created at every composition.
 */
package app.checkin.passenger

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import com.renbefen.pegasus.R
import app.theme.AppTypography
import app.theme.Dimens

object ScreenItemSingletons {
    /**
     * Only the subtitle carries top padding, which separates it from the item above it.
     */
    val subtitleLambda: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.padding(top = Dimens.space16)
        Text(
            text = formatWithPreviewFallback(R.string.groupCheckin_screen_subtitle),
            modifier = modifier,
            style = AppTypography.subtitle,
        )
    }

    val infoLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = formatWithPreviewFallback(R.string.groupCheckin_screen_info),
            style = AppTypography.body,
        )
    }

    /**
     * With padding on the bottom only, the Spacer has zero width, so it adds vertical space and
     * nothing else.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        // The bottom padding gives the spacer its height.
        Spacer(modifier = Modifier.padding(bottom = Dimens.space16))
    }
}
