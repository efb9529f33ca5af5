/*
 * Builds a check-in warning as a bottom sheet: a general sheet template supplies the icon, title
 * and buttons, and a scrollable body shows a failure message with one bold clickable phrase, the
 * passengers, and a boxed list of next steps. CheckInWarning picks the button labels and callbacks
 * from isEesWarning and passes the body to CheckInScreen, which stacks the three private sections.
 * The callbacks are passed down unchanged. onSecondaryClick also goes to legacyBottomSheet and the
 * close icon, while onCloseClick reaches only the bold phrase.
 */
package app.share2

import androidx.compose.foundation.background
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bullets.BulletItemComposable
import com.renbefen.pegasus.R
import pgs.ui.ShowPgsText as ShowText
import pgs.ui.SpannableItem
import pgs.ui.PgsTextUIModel as TextUiModel
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.isZero

/**
 * The opt-in is needed for rememberModalBottomSheetState, an experimental Material3 API. Every
 * parameter has a default, so callers can leave out any callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckInWarning(
    isEesWarning: Boolean = false,
    passengers: List<PgsPassengerItemModel> = emptyList(),
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // fillMaxHeight(0.95F) caps the sheet at 95% of the available height. skipPartiallyExpanded =
    // true makes the sheet state skip the half-open position.
    legacyBottomSheet(
        onSecondaryClick,
        Modifier.fillMaxHeight(0.95F),
        rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // The padding here adds to the padding chained on below, so the content gets space16 plus
        // space8 at the top.
        val sheetModifier =
            Modifier
                .fillMaxWidth()
                .background(ColorPalette.white)
                .padding(top = Dimens.space16, start = Dimens.space16, end = Dimens.space16)

        // The title resource is the same whatever the flag. With isEesWarning true, primary is
        // "continue" with onPrimaryClick and secondary is "check information" with
        // onSecondaryClick. With false, primary is "check information" with onSecondaryClick and
        // the secondary label is null. Either way, the check-information label triggers
        // onSecondaryClick.
        PgsGeneralComposeBottomSheetContent(
            GeneralComposeBottomSheetParams(
                iconResId = R.drawable.ic_detailed_x_large_checkin_warning,
                titleResId = R.string.checkin_eeswarning_title,
                primaryButtonTextResId =
                    if (isEesWarning) {
                        R.string.checkin_eesWarning_continue_button
                    } else {
                        R.string.checkin_timaticWarning_checkInformation_button
                    },
                secondaryButtonTextResId =
                    if (isEesWarning) {
                        R.string.checkin_timaticWarning_checkInformation_button
                    } else {
                        null
                    },
                closeIcon = R.drawable.ic_filled_x_small_cross,
                horizontalAlignment = Alignment.CenterHorizontally,
                primaryButtonPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                secondaryButtonPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                onCloseIconClicked = onSecondaryClick,
                // Without the EES warning the two button actions are swapped.
                onPrimaryActionButtonClicked =
                    if (isEesWarning) {
                        onPrimaryClick
                    } else {
                        onSecondaryClick
                    },
                onSecondaryActionButtonClicked =
                    if (isEesWarning) {
                        onSecondaryClick
                    } else {
                        onPrimaryClick
                    },
            ),
            sheetModifier.padding(top = Dimens.space8, bottom = Dimens.space40),
        ) {
            // weight(1F) gives the scrolling body the height left over in the sheet's layout
            // scope. verticalScroll lets a long passenger list scroll inside that height.
            CheckInScreen(
                Modifier
                    .fillMaxWidth()
                    .weight(1F)
                    .verticalScroll(rememberScrollState()),
                passengers,
                onCloseClick,
            )
        }
    }
}

/**
 * Column stacks the message, passengers and next steps top to bottom in the order called. The
 * modifier from CheckInWarning makes this whole column the scroll area.
 */
@Composable
private fun CheckInScreen(
    modifier: Modifier = Modifier,
    passengers: List<PgsPassengerItemModel> = emptyList(),
    onClick: () -> Unit = {},
) {
    Column(modifier = modifier) {
        CheckInFailureMessage(onClick)
        PassengerList(passengers)
        NextStepsContent()
    }
}

@Composable
private fun CheckInFailureMessage(
    onClick: () -> Unit = {},
) {
    val modifier = Modifier.padding(top = Dimens.sectionSpacing)

    // The inner string is both the format argument of the full text and the text of the
    // SpannableItem. That item pairs it with bold style and onClick, which is onCloseClick from
    // CheckInWarning.
    ShowText(
        TextUiModel(
            fullText =
                stringResource(
                    R.string.checkin_eesWarning_checkinFailure_informationText,
                    stringResource(R.string.checkin_ab_eesWarning_checkinFailure_informationText),
                ),
            spannableItemList =
                listOf(
                    SpannableItem(
                        stringResource(R.string.checkin_ab_eesWarning_checkinFailure_informationText),
                        AppTypography.boldText.toSpanStyle(),
                        onClick,
                    ),
                ),
            textStyle = AppTypography.body,
        ),
        modifier,
    )
}

@Composable
private fun NextStepsContent() {
    // Modifier order matters here. The first padding spaces the box from its neighbours outside
    // the rounded background, and the second pads the text inside it.
    val modifier =
        Modifier
            .padding(vertical = Dimens.space16)
            .background(ColorPalette.infoBackground, RoundedCornerShape(Dimens.cornerRadius))
            .padding(Dimens.space16)

    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.checkin_timaticWarning_checkinNextStep_title),
            style = AppTypography.title,
        )
        // The three bullets always appear in this fixed order, each under the title with space8
        // above it.
        for (textRes in listOf(
            R.string.checkin_eesWarning_PassportDate_checkinNext_informationText,
            R.string.checkin_eesWarning_RightOfEntry_checkinNextStep_informationText,
            R.string.checkin_timaticWarning_checkinNextStep_informationText,
        )) {
            val itemModifier = Modifier.padding(top = Dimens.space8)
            BulletItemComposable(
                TextUiModel(
                    fullText = stringResource(textRes),
                    textStyle = AppTypography.body,
                ),
                "",
                itemModifier,
            )
        }
    }
}

@Composable
private fun PassengerList(
    passengers: List<PgsPassengerItemModel>,
) {
    // The first passenger gets space16 above it and each later one gets itemSpacing. An empty list
    // draws nothing, so the next-steps box follows the message directly.
    passengers.forEachIndexed { index, passenger ->
        PassengerItem(
            passenger,
            Modifier.padding(
                top =
                    if (index.isZero()) {
                        Dimens.space16
                    } else {
                        Dimens.itemSpacing
                    },
            ),
        )
    }
}
