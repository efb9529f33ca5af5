package app.campaign5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.clickNoIndication
import animation.formatWithPreviewFallback
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R
import tooltip2.TooltipBox

/**
 * Composable lambdas of the reissue bundle summary, created once and shared
 * as singletons.
 */
object ReissueSummarySingletons {

    // These four lambdas are built once when the object initialises, so every composition
    // receives the same instance for each of them.

    /** The total discount label text. */
    val totalDiscountLabel: @Composable () -> Unit = {
        Text(
            text = formatWithPreviewFallback(R.string.reissueBundleSummary_totalDiscount_label),
            style = AppTypography.labelStyle
        )
    }

    /**
     * The tooltip text explaining the bundle refund
     * (`reissueBundleSummary_tooltip_bundleRefund_info`).
     */
    val tooltipInfo: @Composable () -> Unit = {
        Text(
            text = formatWithPreviewFallback(R.string.reissueBundleSummary_tooltip_bundleRefund_info),
            style = AppTypography.tooltipStyle
        )
    }

    /**
     * The small filled info icon, rendered via PgsIcon and clickable with the given click
     * handler. It takes the click handler as its argument, unlike the other three.
     */
    val infoIcon: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
        PgsIcon(
            R.drawable.v2_ic_filled_small_info,
            Modifier.size(Dimens.space16).clickNoIndication(onClick)
        )
    }

    /**
     * The native bundle refund row: the bundle refund label followed by a
     * tooltip anchored on the info icon.
     */
    val nativeBundleRefund: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.space4),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = formatWithPreviewFallback(R.string.reissueBundleSummary_native_bundleRefund_label),
                style = AppTypography.labelStyle
            )
            // tooltipInfo and infoIcon from this object are passed in, so the tooltip text and
            // the icon are the shared singleton lambdas.
            TooltipBox(tooltipContent = tooltipInfo, requesterView = infoIcon)
        }
    }
}
