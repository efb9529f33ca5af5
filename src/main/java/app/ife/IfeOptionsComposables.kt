/*
 * Shows a modal bottom sheet that lists a fixed set of IFE entries, each an icon beside a title
 * and a description. OptionsBottomSheet wraps the shared sheet content, which draws the header,
 * and places the entry rows in a padded Column. ItemRow draws one entry, and Separator draws the
 * divider that goes between entries. The only input from the caller is onDismiss from
 * IfeBottomSheetOptions, and it is passed both to the modal sheet and to the close icon, so both
 * routes reach the same callback.
 */
package app.ife

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.expandable.options.PgsIcon
import app.share2.GeneralComposeBottomSheetParams
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.PgsModalBottomSheet
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * The order of this list is the order shown on screen; adding or removing an entry changes both
 * the rows and where the separators fall, with nothing else to update.
 */
private val ifeItems = listOf(
    IfeItemOptions(
        R.string.torreNor_timelineView_ifeBottomSheet_flightMode_title,
        R.string.torreNor_timelineView_ifeBottomSheet_flightModeInfo_text,
        R.drawable.ic_detailed_medium_flight_mode
    ),
    IfeItemOptions(
        R.string.torreNor_timelineView_ifeBottomSheet_wifi_title,
        R.string.torreNor_timelineView_ifeBottomSheet_wifiInfo_text,
        R.drawable.ic_detailed_medium_wifi
    ),
    IfeItemOptions(
        R.string.torreNor_timelineView_ifeBottomSheet_website_title,
        R.string.torreNor_timelineView_ifeBottomSheet_websiteInfo_text,
        R.drawable.ic_detailed_medium_web_site
    ),
    IfeItemOptions(
        R.string.torreNor_timelineView_ifeBottomSheet_payment_title,
        R.string.torreNor_timelineView_ifeBottomSheet_paymentInfo_text,
        R.drawable.v2_ic_detailed_medium_credit_cards
    )
)

/**
 * Preview content for the bottom sheet.
 */
private val previewContent: @Composable (PaddingValues) -> Unit = {
    OptionsBottomSheet(IfeBottomSheetOptions {})
}

/**
 * IFE options bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsBottomSheet(
    options: IfeBottomSheetOptions,
    modifier: Modifier = Modifier
) {
    // Setting skipPartiallyExpanded to true makes the sheet skip the half-expanded position, so it
    // moves only between fully expanded and hidden.
    PgsModalBottomSheet(
        options.onDismiss,
        modifier,
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        // The drag handle is turned off, and the close icon calls the same onDismiss that was
        // given to the sheet above.
        PgsGeneralComposeBottomSheetContent(
            GeneralComposeBottomSheetParams(
                titleResId = R.string.torreNor_timelineView_ifeBottomSheet_title,
                descriptionResId = R.string.torreNor_timelineView_ifeBottomSheet_info_text,
                closeIcon = R.drawable.ic_filled_x_small_cross,
                titleTextStyle = AppTypography.bottomSheetTitle,
                titleTextPadding = PaddingValues(horizontal = Dimens.space16),
                descriptionTextStyle = AppTypography.bottomSheetInfo,
                descriptionTextPadding = PaddingValues(
                    start = Dimens.space16,
                    top = Dimens.space78,
                    end = Dimens.space16,
                    bottom = Dimens.space16
                ),
                showDragHandle = false,
                onCloseIconClicked = options.onDismiss
            ),
            Modifier.padding(vertical = Dimens.space16)
        ) {
            Column(
                modifier = Modifier.padding(
                    start = Dimens.space16,
                    end = Dimens.space16,
                    bottom = Dimens.space16
                )
            ) {
                // With four items, lastIndex is 3, so a separator follows indices 0, 1 and 2,
                // giving three dividers between four rows.
                ifeItems.forEachIndexed { index, option ->
                    ItemRow(option)
                    // No separator after the last item
                    if (index != ifeItems.lastIndex) {
                        Separator()
                    }
                }
            }
        }
    }
}

@Composable
private fun ItemRow(
    options: IfeItemOptions,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PgsIcon(options.iconResId, Modifier.size(Dimens.space168))
        // Arrangement.spacedBy puts Dimens.space78 only between the title and the description, not
        // above the first or below the last.
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.space78)
        ) {
            Text(
                text = formatWithPreviewFallback(options.titleResId),
                style = AppTypography.itemTitle
            )
            Text(
                text = formatWithPreviewFallback(options.descriptionResId),
                style = AppTypography.itemDescription
            )
        }
    }
}

@Composable
private fun Separator(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and the padding is added after it, which leaves
    // Dimens.dividerTopSpacing above the cream line and Dimens.space16 below it.
    HorizontalDivider(
        modifier = modifier.padding(top = Dimens.dividerTopSpacing, bottom = Dimens.space16),
        color = ColorPalette.cream
    )
}
