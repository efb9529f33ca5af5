/*
 * Shows a near-full-height modal bottom sheet with an icon, a title, one or two action buttons and
 * a scrolling body. CheckinWarningSheet fills a GeneralComposeBottomSheetParams and hands the body
 * to CheckinWarningList. That list shows a subtitle, then passenger rows when there is more than
 * one passenger, then the CheckinFailureContent panel. The panel lists four fixed bullet lines
 * built by CheckinFailureLine. The allButtonsFalse flag chooses the button labels and swaps which
 * callback each button fires. The only state is the sheet state remembered here.
 */
package app.checkin5

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renbefen.pegasus.R
import androidx.compose.ui.text.style.TextAlign
import animation.formatWithPreviewFallback
import pgs.ui.PgsTextUiModel as TextUiModel
import app.share2.legacyBottomSheet
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.GeneralComposeBottomSheetParams
import app.share2.PassengerItem
import app.share2.PgsPassengerItemModel as PassengerItemModel
import app.bullets.BulletItemComposable
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * The sheet owns no data, so callers supply the passengers and both callbacks; the defaults give
 * an empty list and no-op actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckinWarningSheet(
    modifier: Modifier = Modifier,
    allButtonsFalse: Boolean = false,
    passengers: List<PassengerItemModel> = emptyList(),
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // fillMaxHeight(0.95f) caps the sheet at 95% of the available height. skipPartiallyExpanded =
    // true makes the sheet state skip the half-open position, so the sheet goes straight to fully
    // expanded.
    legacyBottomSheet(
        onDismiss,
        modifier.fillMaxHeight(0.95f),
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        PgsGeneralComposeBottomSheetContent(
            GeneralComposeBottomSheetParams(
                iconResId = R.drawable.ic_detailed_x_large_checkin_warning,
                titleResId = R.string.checkin_ApisCheckWarning_CheckinFailure_title,
                primaryButtonTextResId = if (allButtonsFalse) {
                    R.string.checkin_ApisCheckWarning_true_continue_button
                } else {
                    R.string.checkin_ApisCheckWarning_allfalse_continue_button
                },
                // The second button is only offered when allButtonsFalse is set
                secondaryButtonTextResId = if (allButtonsFalse) {
                    R.string.checkin_ApisCheckWarning_allfalse_continue_button
                } else {
                    null
                },
                closeIcon = R.drawable.ic_filled_x_small_cross,
                horizontalAlignment = Alignment.CenterHorizontally,
                titleAlignment = TextAlign.Center,
                descriptionTextPadding = PaddingValues(top = Dimens.space8, bottom = Dimens.space40),
                titleTextPadding = PaddingValues(),
                showDragHandle = false,
                onCloseIconClicked = onDismiss,
                onPrimaryActionButtonClicked = if (allButtonsFalse) onConfirm else onDismiss,
                onSecondaryActionButtonClicked = if (allButtonsFalse) onDismiss else onConfirm
            ),
            Modifier
                .fillMaxWidth()
                .background(ColorPalette.sheetBackground)
                .padding(start = Dimens.space16, top = Dimens.space16, end = Dimens.space16)
        ) {
            // weight(1f) is resolved in the column scope of the sheet content. It makes the list
            // take whatever height its siblings leave, so long passenger lists scroll inside the
            // sheet.
            CheckinWarningList(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                passengers = passengers,
            )
        }
    }
}

/**
 * A count of 0 or 1 gives the singular subtitle and no passenger rows. For example, 3 passengers
 * give the plural subtitle plus three rows.
 */
@Composable
private fun CheckinWarningList(
    modifier: Modifier = Modifier,
    passengers: List<PassengerItemModel> = emptyList(),
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = Dimens.space8),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            Text(
                text = formatWithPreviewFallback(
                    if (passengers.size > 1) {
                        R.string.checkin_ApisCheckWarning_CheckinFailure_true_subtitle
                    } else {
                        R.string.checkin_ApisCheckWarning_CheckinFailure_subtitle
                    }
                ),
                style = AppTypography.body
            )
        }

        // Individual passengers are only listed when there is more than one
        if (passengers.size > 1) {
            // The index is used only to give the first row 10 extra top padding, on top of the
            // itemSpacing gap that spacedBy already adds between items.
            itemsIndexed(passengers) { index, passenger ->
                PassengerItem(
                    passenger,
                    if (index == 0) {
                        Modifier.padding(top = Dimens.space10)
                    } else {
                        Modifier
                    }
                )
            }
        }

        // The info panel is always the last item, even when the passenger list is empty.
        item {
            CheckinFailureContent(modifier = Modifier.padding(vertical = Dimens.space10))
        }
    }
}

/**
 * Wraps a string resource, resolved through formatWithPreviewFallback with body typography, as a
 * single bullet line.
 */
@Composable
private fun CheckinFailureLine(
    @StringRes textRes: Int
) {
    BulletItemComposable(
        TextUiModel(
            formatWithPreviewFallback(textRes),
            AppTypography.body
        ),
        ""
    )
}

/**
 * background comes before padding in the modifier chain, so the lavender rounded area also covers
 * the 16 inner padding around the text.
 */
@Composable
private fun CheckinFailureContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.lavender,
                shape = RoundedCornerShape(Dimens.borderRadiusS)
            )
            .padding(Dimens.space16)
    ) {
        Text(
            text = formatWithPreviewFallback(
                R.string.checkin_ApisCheckWarning_CheckinFailure_subtitle_informationtext
            ),
            style = AppTypography.infoTitle
        )

        // The four lines are fixed and appear in resource order, 4 apart, under the heading.
        Column(
            modifier = Modifier
                .padding(top = Dimens.space4),
            verticalArrangement = Arrangement.spacedBy(Dimens.space4)
        ) {
            CheckinFailureLine(R.string.checkin_ApisCheckWarning_CheckinFailure1_informationtext)
            CheckinFailureLine(R.string.checkin_ApisCheckWarning_CheckinFailure2_informationtext)
            CheckinFailureLine(R.string.checkin_ApisCheckWarning_CheckinFailure3_informationtext)
            CheckinFailureLine(R.string.checkin_ApisCheckWarning_CheckinFailure4_informationtext)
        }
    }
}
