/*
 * Renders a card of fare rows, each a label followed by an inline tooltip slot on the left and a
 * right-aligned value. FareItemList lays out two lists in one column: entries of list use the
 * default fare style with a divider after each, then entries of paymentList use the basket style
 * with no dividers. FareItem builds each row by appending a placeholder to its label text, and
 * that placeholder shows ToolTipText only when the item has info text.
 */
package flight.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import animation.dpToSp
import animation.directionalShadow

import app.theme.AppColors
import app.theme.AppTypography
import app.theme.Dimens
import app.ui.cards.SectionCard

import com.renbefen.pegasus.R

import paymentsummary.PaymentItemModel

import io.ShadowDirection

import tooltip2.TooltipBox

@Composable
private fun FareItem(
    item: PaymentItemModel,
    modifier: Modifier = Modifier,
    startTextStyle: TextStyle = AppTypography.fareItemText,
    endTextStyle: TextStyle = AppTypography.fareItemText,
) {
    // The label is built as its text followed by one inline marker, so the icon follows the last
    // word of the label inside the same text layout.
    val builder = AnnotatedString.Builder()
    builder.append(item.label)
    // The id "tooltip" must match the key of inlineComponent below, because Text looks up the
    // placeholder content by this id.
    builder.appendInlineContent("tooltip", "tooltip")
    val inlineContent = builder.toAnnotatedString()

    // Placeholder after the title that hosts the tooltip icon
    val inlineComponent = mapOf(
        "tooltip" to InlineTextContent(
            Placeholder(
                width = dpToSp(Dimens.tooltipIconSize),
                height = dpToSp(Dimens.tooltipIconSize),
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // When infoText is null, the placeholder still takes its icon-sized width in the text
            // layout, so the gap after the label remains but is empty.
            item.infoText?.let {
                ToolTipText(
                    toolTipText = it
                )
            }
        }
    )

    // Top alignment keeps the value level with the first line when a long label wraps onto several
    // lines.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Text(
            text = inlineContent,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            inlineContent = inlineComponent,
            style = startTextStyle
        )
        // With weights 1 and 0.4, the row width is split in the ratio 1 : 0.4, so on a 280 dp row
        // the label gets 200 dp and the value gets 80 dp, its own padding included.
        Text(
            text = item.value,
            modifier = Modifier
                .padding(Dimens.valuePadding)
                .weight(.4f),
            textAlign = TextAlign.Right,
            style = endTextStyle
        )
    }
}

@Composable
fun FareItemList(
    list: List<PaymentItemModel>,
    paymentList: List<PaymentItemModel>,
    modifier: Modifier = Modifier
) {
    // The card has the same horizontal and bottom padding and the same downward shadow as the
    // PaddedSection card.
    SectionCard(
        modifier = modifier
            .padding(horizontal = Dimens.spacing)
            .padding(bottom = Dimens.spacing)
            .directionalShadow(AppColors.cardShadow, direction = ShadowDirection.DOWN)
    ) {
        Column(
            modifier = Modifier.padding(Dimens.spacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Every fare entry gets a divider, including the last one, so a divider also separates
            // the fare block from the payment entries; spacedBy adds the spacing gap around each
            // divider too.
            list.forEach {
                FareItem(item = it)
                HorizontalDivider()
            }
            // Payment entries use basketItemText for both label and value, and no dividers are
            // placed between them.
            paymentList.forEach {
                FareItem(
                    item = it,
                    startTextStyle = AppTypography.basketItemText,
                    endTextStyle = AppTypography.basketItemText
                )
            }
        }
    }
}

/**
 * The Box's full width is limited by the placeholder size set in FareItem, so the icon is centred
 * inside that icon-sized slot, and the tooltip text appears through TooltipBox.
 */
@Composable
private fun ToolTipText(
    toolTipText: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = Dimens.tooltipStartPadding)
            .height(Dimens.tooltipHeight),
        contentAlignment = Alignment.Center
    ) {
        TooltipBox(
            tooltipContent = {
                Text(
                    text = toolTipText,
                    style = AppTypography.tooltipText
                )
            }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_tooltip),
                contentDescription = null
            )
        }
    }
}
