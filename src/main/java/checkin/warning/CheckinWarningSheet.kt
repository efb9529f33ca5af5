/*
 * Shows a full-height modal bottom sheet warning that check-in failed, with a subtitle, an
 * optional passenger list and a shaded box of four bulleted information lines. WarningSheet sets
 * up the sheet, its icon, title and buttons, and passes FailureContent in as the body.
 * FailureContent stacks the subtitle, ItemList and FailureInformation, and FailureItem draws each
 * bullet. The passenger list flows from WarningSheet to FailureContent and ItemList, where its
 * size chooses both the subtitle wording and whether passengers are listed at all.
 */
package checkin.warning

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.bullets.RenderBulletItem
import com.renbefen.pegasus.R
import app.share2.legacyBottomSheet
import app.share2.GeneralComposeBottomSheetParams
import app.share2.PassengerItem
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.PgsPassengerItemModel
import pgs.ui.PgsTextUiModel
import animation.formatWithPreviewFallback
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.isZero

/**
 * showTrueContent sets both the button labels and their actions. When it is true, the primary
 * button uses the true_continue label and calls onProceed, and the secondary button uses the
 * allfalse label and calls onDismiss. When it is false, the primary button uses the allfalse label
 * and calls onDismiss, and no secondary label is given. The close icon and a dismiss request both
 * call onDismiss in either case.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningSheet(
    onProceed: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    showTrueContent: Boolean = false,
    list: List<PgsPassengerItemModel> = emptyList(),
) {
    // The sheet takes at most 95% of the available height. skipPartiallyExpanded = true makes it
    // open fully expanded instead of stopping at a half-height state.
    legacyBottomSheet(
        modifier = modifier.fillMaxHeight(0.95f),
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        content = {
            PgsGeneralComposeBottomSheetContent(params = GeneralComposeBottomSheetParams(
                iconResId = R.drawable.ic_detailed_x_large_checkin_warning,
                titleResId = R.string.checkin_AppCheckWarning_CheckinFailure_title,
                primaryButtonTextResId = if (showTrueContent) R.string.checkin_AppCheckWarning_true_continue_button else R.string.checkin_AppCheckWarning_allfalse_continue_button,
                secondaryButtonTextResId = if (showTrueContent) R.string.checkin_AppCheckWarning_allfalse_continue_button else null,
                closeIcon = R.drawable.ic_filled_x_small_cross,
                horizontalAlignment = Alignment.CenterHorizontally,
                titleAlignment = TextAlign.Center,
                titleTextPadding = PaddingValues(
                    top = Dimens.space8,
                    bottom = Dimens.space24,
                ),
                primaryButtonPadding = PaddingValues(),
                onCloseIconClicked = onDismiss,
                // The two button actions swap depending on showTrueContent
                onPrimaryActionButtonClicked = if (showTrueContent) onProceed else onDismiss,
                onSecondaryActionButtonClicked = if (showTrueContent) onDismiss else onProceed,
            ), modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.white)
                .padding(vertical = Dimens.space16, horizontal = Dimens.space24),
                content = {
                    FailureContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                        passengerList = list,
                    )
                })
        }
    )
}

/**
 * The modifier from WarningSheet carries weight(1f) and verticalScroll, so this body fills the
 * space left between the header and the buttons and scrolls when the text is longer than that
 * space.
 */
@Composable
private fun FailureContent(modifier: Modifier = Modifier, passengerList: List<PgsPassengerItemModel> = emptyList()) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The subtitle uses the same threshold as ItemList, so the wording and the list always
        // agree. For example, two passengers give the true_subtitle and a visible list, while zero
        // or one passenger gives the plain subtitle and no list.
        Text(
            text = (if (passengerList.size > 1) {
                R.string.checkin_AppCheckWarning_CheckinFailure_true_subtitle
            } else {
                R.string.checkin_AppCheckWarning_CheckinFailure_subtitle
            }).formatWithPreviewFallback(),
            modifier = Modifier.padding(top = Dimens.space8),
        )

        // Show all passengers if there are more than one
        ItemList(passengerList)

        // The modifier order matters here. The first padding leaves 16 of space outside the
        // lavender box, and the padding after background insets the text 16 inside it. Swapping
        // the two would paint the lavender colour into the outer gap.
        FailureInformation(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.space16)
                .background(
                    color = ColorPalette.lavender,
                    shape = RoundedCornerShape(Dimens.space4),
                )
                .padding(Dimens.space16),
        )
    }
}

/**
 * text is a string resource id, not literal text. The empty content description gives the bullet
 * no separate spoken label.
 */
@Composable
private fun FailureItem(text: Int) {
    RenderBulletItem(
        model = PgsTextUiModel(
            fullText = text.formatWithPreviewFallback(), textStyle = AppTypography.BulletText
        ),
        contentDescription = "",
    )
}

@Composable
private fun FailureInformation(modifier: Modifier = Modifier) {
    // spacedBy puts itemSpacing between all six children. The subtitle's top padding of space8
    // adds to that gap rather than replacing it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = R.string.checkin_AppCheckWarning_CheckinFailure_title_informationtext.formatWithPreviewFallback(),
            style = AppTypography.InfoTitle,
        )
        Text(
            text = R.string.checkin_AppCheckWarning_CheckinFailure_subtitle_informationtext.formatWithPreviewFallback(),
            modifier = Modifier.padding(top = Dimens.space8),
            style = AppTypography.InfoText,
        )
        FailureItem(text = R.string.checkin_AppCheckWarning_CheckinFailure1_informationtext)
        FailureItem(text = R.string.checkin_AppCheckWarning_CheckinFailure2_informationtext)
        FailureItem(text = R.string.checkin_AppCheckWarning_CheckinFailure3_informationtext)
        FailureItem(text = R.string.checkin_AppCheckWarning_CheckinFailure4_informationtext)
    }
}

@Composable
private fun ItemList(passengerList: List<PgsPassengerItemModel> = emptyList()) {
    // A list with one passenger or none renders nothing here. The passengers appear only when at
    // least two are present.
    if (passengerList.size > 1) {
        // The row for which index.isZero() holds gets space16 above it to separate it from the
        // subtitle. Every other row gets the tighter space6.
        passengerList.forEachIndexed { index, passenger ->
            PassengerItem(
                modifier = Modifier.padding(
                    top = if (index.isZero()) Dimens.space16 else Dimens.space6,
                ),
                passenger = passenger,
            )
        }
    }
}
