/*
 * Renders the campaign area and the reissue bundle breakdown of a payment summary as Compose UI.
 * CampaignList builds one lazy column: two fixed items from ReissueListSingletons, then
 * CampaignSection, then one item per flight bundle, then a closing item. CampaignSection works out
 * two flags from the summary model and passes them to AppliedCampaignArea, which picks the card
 * title and decides whether a remove link shows. The use and remove callbacks are handed down
 * unchanged, and none of these functions writes to the model. FlightDetails keeps one piece of
 * local state, the measured width of its date label, and uses it to size the flight number label.
 */
package app.campaign5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextDecoration

import com.renbefen.pegasus.R

import app.localization.localizedString

import app.ui.cards.PgsCard as AppCard
import app.ui.cards.PgsCardOptions

import app.util4.orFalse

import app.model3.AvailableCampaign

import app.theme.AppTypography
import app.theme.Dimens

import app.norvevio.PrivoNexPaymentPassengerBundleModel
import app.norvevio.PrivoNexPaymentSummaryModel

/**
 * The title is chosen in a fixed order. A non-null campaign gives the applied message with its
 * name, even if isGenericApplied is also true. Otherwise a generic application gives the generic
 * message. With neither, the card shows the select prompt.
 */
@Composable
fun AppliedCampaignArea(
    campaign: AvailableCampaign?,
    isGenericApplied: Boolean,
    modifier: Modifier = Modifier,
    hideRemoveButton: Boolean = false,
    onClickRemoveCampaign: () -> Unit
) {
    // The link shows only when something is applied and the caller has not hidden it. For example,
    // campaign = null, isGenericApplied = false and hideRemoveButton = false give false, because
    // nothing is applied to remove.
    val isRemoveButtonVisible = !hideRemoveButton && (campaign != null || isGenericApplied)
    val title: String = if (campaign != null) {
        localizedString(
            R.string.payment_campaigns_appliedCampaignArea_message,
            campaign.campaignName.label
        )
    } else if (isGenericApplied) {
        localizedString(R.string.payment_campaigns_appliedCampaignArea_generic_message)
    } else {
        localizedString(R.string.payment_campaigns_selectCampaignArea_select_button)
    }

    Column(
        modifier = modifier.padding(Dimens.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        Text(
            text = title,
            style = AppTypography.heading
        )
        if (isRemoveButtonVisible) {
            // The whole link text is the tap target and calls onClickRemoveCampaign directly,
            // without any confirmation step.
            Text(
                text = localizedString(R.string.payment_campaigns_appliedCampaignArea_remove_button),
                modifier = Modifier.clickable(onClick = onClickRemoveCampaign),
                textDecoration = TextDecoration.Underline,
                style = AppTypography.link
            )
        }
    }
}

/**
 * The heading text depends on isRefunded. Below it, a card lists one name and bundle pair per
 * passenger, in list order. An empty list still draws the heading and an empty card.
 */
@Composable
private fun ReissueBundleSummary(
    isRefunded: Boolean,
    passengerBundleMap: List<PrivoNexPaymentPassengerBundleModel>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        Text(
            text = localizedString(
                if (isRefunded) R.string.reissueBundleSummary_bundleRefunded_subtitle
                else R.string.reissueBundleSummary_newBundle_subtitle
            ),
            style = AppTypography.heading
        )
        AppCard(
            Modifier.fillMaxWidth(),
            PgsCardOptions(contentPadding = Dimens.sectionSpacing)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.itemSpacing),
                verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)
            ) {
                for (bundle in passengerBundleMap) {
                    Text(
                        text = bundle.passengerName,
                        style = AppTypography.label
                    )
                    // A null bundle name shows as empty text, so the passenger row is still laid
                    // out.
                    Text(
                        text = bundle.bundleName?.label.orEmpty(),
                        style = AppTypography.amount
                    )
                }
            }
        }
    }
}

@Composable
internal fun CampaignSection(
    uiModel: PrivoNexPaymentSummaryModel,
    modifier: Modifier = Modifier,
    onClickUseCampaign: () -> Unit,
    onClickRemoveCampaign: () -> Unit
) {
    // A pin number counts as a generic campaign only when it is both non-null and non-empty.
    val isGenericApplied = !uiModel.campaignPinNumber.isNullOrEmpty()
    // The applied campaign counts as auto-applied when its code matches the model's auto-apply code
    val isAutoApplied = uiModel.autoAppliedCampaignCode?.let { it == uiModel.selectedCampaign?.campaignCode }.orFalse()
    // The caption is picked here but is shown below only when some campaign is applied.
    val infoMessage = localizedString(
        if (isAutoApplied) R.string.payment_campaigns_appliedCampaignArea_autoApply_info_message
        else R.string.payment_campaigns_appliedCampaignArea_info_message
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)
    ) {
        Text(
            text = localizedString(R.string.payment_campaigns_title),
            modifier = Modifier.padding(bottom = Dimens.smallSpacing),
            style = AppTypography.heading
        )
        // Campaign selection is only possible while no campaign is applied
        val isSelectable = uiModel.selectedCampaign == null && !isGenericApplied
        // The card responds to taps only when isSelectable is true. After any campaign is applied,
        // the card ignores taps, and the remove link inside it becomes the only clickable element.
        AppCard(
            Modifier.clickable(enabled = isSelectable, onClick = { onClickUseCampaign() })
        ) {
            // hideRemoveButton is set to isAutoApplied, so an auto-applied campaign cannot be
            // removed from this area.
            AppliedCampaignArea(
                uiModel.selectedCampaign,
                isGenericApplied,
                hideRemoveButton = isAutoApplied,
                onClickRemoveCampaign = onClickRemoveCampaign
            )
        }
        // This is the same "something applied" test used for the remove link, but without the hide
        // flag. An auto-applied campaign therefore still gets its caption.
        if (uiModel.selectedCampaign != null || isGenericApplied) {
            Text(
                text = infoMessage,
                style = AppTypography.caption
            )
        }
    }
}

@Composable
fun CampaignList(
    uiModel: PrivoNexPaymentSummaryModel,
    onClickUseCampaign: () -> Unit,
    onClickRemoveCampaign: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The horizontal padding and the spacedBy gap apply to every item, so the items themselves do
    // not add gaps between one another.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        // The fixed items reuse content objects held by ReissueListSingletons instead of declaring
        // new lambdas inline.
        item(content = ReissueListSingletons.spacerItem)
        item(content = ReissueListSingletons.subtitleItem)
        item {
            CampaignSection(
                uiModel,
                onClickUseCampaign = onClickUseCampaign,
                onClickRemoveCampaign = onClickRemoveCampaign
            )
        }
        // Each flight bundle becomes a single lazy item. Inside it come the flight details, then
        // the selected bundles shown as new (false), then the current bundles shown as refunded
        // (true). If flightBundleList is empty, only the fixed items and the campaign section
        // appear.
        items(uiModel.flightBundleList) { flightBundle ->
            FlightDetails(
                flightBundle.flightRoute,
                flightBundle.flightDate,
                flightBundle.flightNumber,
                Modifier.padding(bottom = Dimens.itemSpacing)
            )
            ReissueBundleSummary(
                false,
                flightBundle.selectedBundleList,
                Modifier.padding(bottom = Dimens.itemSpacing)
            )
            // This is the last block in the item, so it has no bottom padding. The gap to the next
            // item comes from the column's spacedBy.
            ReissueBundleSummary(true, flightBundle.currentBundleList)
        }
        item(content = ReissueListSingletons.bottomSpacerItem)
    }
}

@Composable
private fun FlightDetails(
    route: String,
    date: String,
    flightNumber: String,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // The width starts at 0 and is stored in pixels by the date label's onSizeChanged. On the
    // first frame, the flight number label therefore gets zero width. The next recomposition gives
    // it the measured width.
    var flightDateWidth by remember { mutableIntStateOf(0) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.rowSpacing)
    ) {
        Text(
            text = route,
            modifier = Modifier.padding(bottom = Dimens.sectionSpacing),
            style = AppTypography.routeTitle
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)
        ) {
            Text(
                text = localizedString(R.string.reissueBundleSummary_flightDate_native_label),
                modifier = Modifier.onSizeChanged { flightDateWidth = it.width },
                style = AppTypography.label
            )
            Text(
                text = date,
                style = AppTypography.value
            )
        }
        // The pixel width is converted with the current density. For example, 240 px at density 3
        // becomes 80 dp, so this label takes the same width as the date label, even if its own
        // text is shorter or longer.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)
        ) {
            // Uses the measured width of the date label so both values line up
            Text(
                text = localizedString(R.string.reissueBundleSummary_flightNo_native_label),
                modifier = Modifier.width(with(density) { flightDateWidth.toDp() }),
                style = AppTypography.label
            )
            // Because both labels have the same width and both rows use smallSpacing, the flight
            // number starts at the same x position as the date above it.
            Text(
                text = flightNumber,
                style = AppTypography.value
            )
        }
    }
}
