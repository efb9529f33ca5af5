/*
 * Renders a white list of per-passenger seat entries from SeatContentOptions, with cream dividers
 * between them. Each entry shows the passenger name and then either an add icon, when
 * displayAddSsrButton is set, or a body with the seat text and, for refundable or reissuable
 * seats, an action line. The flags isButtonEnabled, refundEnabled, reissueEnabled, showInfoIcon
 * and automaticallyAssigned decide which parts appear, how they are tinted and styled, and whether
 * a tap calls onActionButtonClick or goes to a PgsTooltipBox showing tooltipMessage. Apart from
 * remembered interaction sources, the functions keep no state; everything comes from the options
 * object on each composition.
 */
package app.insurance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import animation.formatWithPreviewFallback
import animation.semanticTag
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.isNotNullOrEmpty
import com.renbefen.pegasus.R
import app.timeline.SeatContentOptions
import tooltip2.PgsTooltipBox

@Composable
fun ssrInfoList(
    contentList: List<SeatContentOptions>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
        .background(color = ColorPalette.white),
    ) {
        // Rows keep list order and a divider goes only between neighbours: with 3 items lastIndex
        // is 2, so dividers follow index 0 and 1 only. An empty list gives an empty white column.
        contentList.forEachIndexed { index, passengerSsrInfo ->
            ssrInfoRow(
                passengerSsrInfo = passengerSsrInfo
            )

            if (index < contentList.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(vertical = Dimens.space4)
                        .fillMaxWidth(),
                    color = ColorPalette.cream
                )
            }
        }
    }
}

@Composable
private fun ssrInfoDetails(passengerSsrInfo: SeatContentOptions, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null seatMappingText shows as an empty string; its end padding is added only when a
        // label or icon follows it.
        Text(
            text = passengerSsrInfo.seatMappingText.orEmpty(),
            modifier = if (passengerSsrInfo.automaticallyAssigned || passengerSsrInfo.showInfoIcon) {
                Modifier.padding(end = Dimens.space4)
            } else {
                Modifier
            },
            style = AppTypography.body14,
        )

        if (passengerSsrInfo.automaticallyAssigned) {
            // This label gets end padding only when the info icon comes after it, so the last
            // element never carries trailing space.
            Text(text = formatWithPreviewFallback(R.string.torreNor_torreNor_autoAssignedZalneNex_label),
                    modifier = if (passengerSsrInfo.showInfoIcon) Modifier.padding(end = Dimens.space4) else Modifier,
                    style = AppTypography.infoLabel)
        }

        if (passengerSsrInfo.showInfoIcon) {
            PgsIcon(
                iconId = R.drawable.ic_icon_info_colored_16
            )
        }
    }
}

@Composable
fun ssrSeatCard(
    passengerSsrInfo: SeatContentOptions,
    modifier: Modifier = Modifier,
) {
    // Read only in the disabled branch below: a reissue-only card, or one with a null or empty
    // tooltipMessage, leaves its action text untappable.
    var showTooltip = (passengerSsrInfo.refundEnabled && passengerSsrInfo.tooltipMessage.isNotNullOrEmpty())
    // When enabled, the whole action row calls onActionButtonClick directly, with no ripple and no
    // tooltip wrapper.
    if (passengerSsrInfo.isButtonEnabled) {
        ssrActionColumn(
            passengerSsrInfo = passengerSsrInfo,
            modifier = modifier
                .padding(start = Dimens.space8)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { passengerSsrInfo.onActionButtonClick.invoke() }
                )
        )
    } else {
        // A disabled action can only open the tooltip, and only when a refund message exists
        PgsTooltipBox(
            tooltipContent = {
                Text(
                    text = passengerSsrInfo.tooltipMessage.orEmpty(),
                    style = AppTypography.tooltip,
                )
            },
            actionContent = { onClick ->
                ssrActionColumn(
                    passengerSsrInfo = passengerSsrInfo,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = showTooltip,
                        onClick = { onClick() }
                    )
                )
            },
            modifier = modifier.padding(start = Dimens.space8),
        )
    }
}

@Composable
private fun ssrCrossIcon(
    passengerSsrInfo: SeatContentOptions,
    modifier: Modifier = Modifier
) {
    // Same enabled flag as the text style in ssrActionText, so icon tint and text weight change
    // together.
    val drawableTint = if (passengerSsrInfo.isButtonEnabled) ColorPalette.steel else ColorPalette.silver

    PgsIcon(
        iconId = if (passengerSsrInfo.reissueEnabled) R.drawable.ic_line_x_small_change else R.drawable.ic_outlined_x_small_cross,
        modifier = modifier.padding(end = Dimens.space6),
        options = PgsIconOptions(
            drawableTint = drawableTint,
        )
    )
}

@Composable
private fun ssrActionColumn(
    passengerSsrInfo: SeatContentOptions,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ssrCrossIcon(passengerSsrInfo = passengerSsrInfo)
        ssrActionText(passengerSsrInfo = passengerSsrInfo)
    }
}

@Composable
private fun ssrActionText(
    passengerSsrInfo: SeatContentOptions,
    modifier: Modifier = Modifier
) {
    Text(
        text = formatWithPreviewFallback(
            if (passengerSsrInfo.reissueEnabled) R.string.torreNor_timelineView_inFlightModule_seatTableReissue_button
            else R.string.torreNor_timelineView_inFlightModule_seatTableRefund_button
        ),
        modifier = modifier,
        style = if (passengerSsrInfo.isButtonEnabled) AppTypography.body12Bold else AppTypography.body12
    )
}

@Composable
private fun ssrInfoRow(passengerSsrInfo: SeatContentOptions, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(color = ColorPalette.white)
            .fillMaxWidth()
            .padding(horizontal = Dimens.space12, vertical = Dimens.space16)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = passengerSsrInfo.isButtonEnabled && passengerSsrInfo.displayAddSsrButton,
                onClick = passengerSsrInfo.onActionButtonClick
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = passengerSsrInfo.displayName,
            modifier = Modifier.weight(0.5f),
            style = AppTypography.body14Bold,
        )
        if (passengerSsrInfo.displayAddSsrButton) {
            // A disabled add icon is tinted silver; an enabled one passes a null outerTint
            // instead.
            var tintColor: Color? = ColorPalette.silver
            if (passengerSsrInfo.isButtonEnabled) tintColor = null

            PgsIcon(
                modifier = Modifier
                    .size(size = Dimens.space24)
                    .semanticTag("${passengerSsrInfo.displayName}addSeatSsrButton"),
                iconId = R.drawable.ic_icon_ta_extras_add,

                options = PgsIconOptions(outerTint = tintColor)
            )
        } else {
            ssrInfoBody(
                passengerSsrInfo = passengerSsrInfo,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun ssrInfoBody(
    passengerSsrInfo: SeatContentOptions,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space4)
    ) {
        // The seat line appears only for non-empty mapping text and the action only when refund or
        // reissue is allowed; if neither holds, the column is empty but still takes its weighted
        // width.
        if (passengerSsrInfo.seatMappingText.isNotNullOrEmpty()) {
            ssrInfoButton(passengerSsrInfo = passengerSsrInfo)
        }

        if (passengerSsrInfo.refundEnabled || passengerSsrInfo.reissueEnabled) {
            ssrSeatCard(passengerSsrInfo = passengerSsrInfo)
        }
    }
}

@Composable
private fun ssrInfoButton(
    passengerSsrInfo: SeatContentOptions,
    modifier: Modifier = Modifier

) {
    // Wraps the seat details so the info icon can reveal tooltipMessage; the padding lines it up
    // with the action card, which uses the same start padding.
    PgsTooltipBox(
        tooltipContent = {
            Text(
                text = passengerSsrInfo.tooltipMessage.orEmpty(),
                style = AppTypography.tooltip,
            )
        },
        actionContent = {
            ssrInfoDetails(
                passengerSsrInfo = passengerSsrInfo,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = passengerSsrInfo.showInfoIcon && passengerSsrInfo.tooltipMessage.isNotNullOrEmpty(),
                    onClick = it
                )
            )
        },
        modifier = modifier.padding(start = Dimens.space8)
    )
}
