/*
 * Builds a check-in warning bottom sheet whose body is a scrollable column: an information
 * sentence with one bold phrase, a passenger list and a shaded next-step box with two bullet
 * items. WarningContent hands fixed icon, title and padding settings to the shared bottom sheet
 * content. The isMernisWarning flag picks the button labels and which callback each button
 * triggers. onSecondaryClick serves as both the sheet's first argument and the close-icon handler.
 */
package checkin3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bullets.RenderBulletItem
import app.share2.legacyBottomSheet
import app.share2.GeneralComposeBottomSheetParams
import app.share2.PassengerItem
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.PgsPassengerItemModel
import app.localization.LocalizedStrings
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.isZero
import com.renbefen.pegasus.R
import pgs.ui.PgsTextUiModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem

/**
 * The defaults let it be called with no arguments: a non-Mernis sheet with no passengers and no-op
 * callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WarningContent(
    isMernisWarning: Boolean = false,
    items: List<PgsPassengerItemModel> = emptyList(),
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // The sheet is 95% of the available width. skipPartiallyExpanded makes the Material3 sheet
    // open fully expanded instead of stopping at a half-height state.
    legacyBottomSheet(
        onSecondaryClick,
        Modifier.fillMaxWidth(0.95f),
        rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // Padding is set on the start, top and end only; bottom spacing comes from
        // descriptionTextPadding below.
        val modifier =
            Modifier
                .fillMaxWidth()
                .background(ColorPalette.background)
                .padding(
                    start = Dimens.space16,
                    top = Dimens.space16,
                    end = Dimens.space16,
                )
        // For example, isMernisWarning = true gives "continue" as the primary label and "check
        // information" as the secondary one. With false, the check-information label moves to the
        // primary slot and the secondary label becomes null.
        val primaryButtonText =
            if (isMernisWarning) {
                R.string.checkin_mernisWarning_continue_button
            } else {
                R.string.checkin_timaticWarning_checkInformation_button
            }
        val secondaryButtonText =
            if (isMernisWarning) R.string.checkin_timaticWarning_checkInformation_button else null
        // The title resource is the same for both warning kinds; only the buttons change.
        PgsGeneralComposeBottomSheetContent(
            GeneralComposeBottomSheetParams(
                iconResId = R.drawable.ic_detailed_x_large_checkin_warning,
                titleResId = R.string.checkin_merniswarning_title,
                primaryButtonTextResId = primaryButtonText,
                secondaryButtonTextResId = secondaryButtonText,
                closeIcon = R.drawable.ic_filled_x_small_cross,
                horizontalAlignment = Alignment.CenterHorizontally,
                titleAlignment = TextAlign.Start,
                descriptionTextPadding = PaddingValues(top = Dimens.space14, bottom = Dimens.BottomSheetBottomPadding),
                primaryButtonPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                secondaryButtonPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                onCloseIconClicked = onSecondaryClick,
                // Without the Mernis warning only the check-information button is shown, so it takes the secondary action
                onPrimaryActionButtonClicked = if (isMernisWarning) onPrimaryClick else onSecondaryClick,
                onSecondaryActionButtonClicked = if (isMernisWarning) onSecondaryClick else onPrimaryClick,
            ),
            modifier,
        ) {
            // weight(1f) gives the results whatever height the enclosing column has left, and
            // verticalScroll lets long content scroll inside that space.
            ResultsColumn(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                items = items,
            )
        }
    }
}

/**
 * Draws the failure text, the passenger list and the next-step box, top to bottom.
 */
@Composable
private fun ResultsColumn(
    modifier: Modifier = Modifier,
    items: List<PgsPassengerItemModel> = emptyList(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CheckinFailureInfo()
        ItemList(items)
        NextStepSection()
    }
}

@Composable
private fun CheckinFailureInfo() {
    // remember keeps the bold phrase across recompositions. The same string is both inserted into
    // the full sentence and used as the span text, so the bold style lands on exactly that
    // inserted phrase.
    val mernisBoldText =
        remember { LocalizedStrings.getString(R.string.checkin_bold_mernisWarning_checkinFailure_informationText) }
    ShowPgsText(
        uiModel =
            PgsTextUiModel(
                fullText = LocalizedStrings.getString(R.string.checkin_mernisWarning_checkinFailure_informationText, mernisBoldText),
                textStyle = AppTypography.Body,
                spannableItemList =
                    listOf(
                        SpannableItem(
                            spanText = mernisBoldText,
                            spanStyle = AppTypography.BodyBold.toSpanStyle(),
                        ),
                    ),
            ),
        modifier = Modifier.padding(top = Dimens.space14),
    )
}

@Composable
private fun NextStepSection() {
    // Modifier order matters: the first padding is an outer margin outside the grey rounded
    // background, and the second padding is inner spacing inside it.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.space16)
                .background(
                    color = ColorPalette.Gray10,
                    shape = RoundedCornerShape(Dimens.cornerRadius),
                ).padding(Dimens.space16),
    ) {
        // The heading uses the Title style; both bullets below use Body.
        Text(
            text = LocalizedStrings.getString(R.string.checkin_timaticWarning_checkinNextStep_title),
            style = AppTypography.Title,
        )

        // Both bullets use the same top padding, which keeps their spacing from the heading and
        // from each other equal.
        RenderBulletItem(
            PgsTextUiModel(
                fullText = LocalizedStrings.getString(R.string.checkin_mernisWarning_PassportDate_checkinNext_informationText),
                textStyle = AppTypography.Body,
            ),
            "",
            Modifier.padding(top = Dimens.BulletItemTopPadding),
        )

        RenderBulletItem(
            PgsTextUiModel(
                fullText = LocalizedStrings.getString(R.string.checkin_timaticWarning_checkinNextStep_informationText),
                textStyle = AppTypography.Body,
            ),
            "",
            Modifier.padding(top = Dimens.BulletItemTopPadding),
        )
    }
}

@Composable
private fun ItemList(
    items: List<PgsPassengerItemModel> = emptyList(),
) {
    // Passengers are listed only when there are two or more; an empty or single-item list draws
    // nothing.
    if (items.size > 1) {
        items.forEachIndexed { index, item ->
            PassengerItem(
                item,
                Modifier.padding(
                    top = if (index.isZero()) Dimens.space16 else Dimens.space8,
                ),
            )
        }
    }
}
