/*
 * Draws the cabin baggage block: a title, then one of three bodies chosen by the display state.
 * These are dimension and weight rules, two mutually exclusive baggage items with a warning
 * tooltip between them, or presenter-built text. User choices leave only through callbacks, and no
 * state is remembered here, so the shown selection follows whatever model the caller passes back.
 */
package app.baggage.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import com.lorberix.mea.pegasus.api.model.CabinBaggageState
import com.renbefen.pegasus.R
import app.baggage.ui.PassengerBaggageSelection
import app.baggage2.CabinBaggagePresenter
import pgs.ui.ShowPgsText
import baggage.selection2.BaggageSelectionUIModel
import baggage.selection2.CabinBaggageSelectionState

/**
 * The single item model from uiModel feeds whichever branch availabilityState picks, and the three
 * callbacks are handed down unchanged.
 */
@Composable
fun CabinBaggageContent(
    uiModel: BaggageSelectionUIModel,
    availabilityState: CabinBaggageDisplayState,
    modifier: Modifier = Modifier,
    onLimitExceededVisible: () -> Unit,
    onCabinBaggageSelected: (CabinBaggageSelectionState) -> Unit,
    onTooltipPressed: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BaggageText(text = stringResource(R.string.ssr_baggage_cabinBaggage_title))
        // When baggageItemModel is null, only the title is drawn, whatever the availability state.
        uiModel.baggageItemModel?.let { temp ->

            when (availabilityState) {
                CabinBaggageDisplayState.SHOW_CABIN_BAGGAGE_RULES_INFORMATION ->
                    BaggageInfoRow(
                        dimension = temp.pdbgDimension,
                        weight = temp.pdbgWeight
                    )

                CabinBaggageDisplayState.SHOW_CABIN_BAGGAGE_SELECTION ->
                    CabinBaggageSelector(
                        model = temp,
                        shouldShowWarningTooltip = uiModel.shouldShowWarningTooltip,
                        onCabinBaggageSelected = onCabinBaggageSelected,
                        onTooltipPressed = onTooltipPressed
                    )

                // The limit-exceeded callback is armed only when the item's cabin baggage state is
                // LIMIT_EXCEEDED; any other state shows the same text without reporting.
                CabinBaggageDisplayState.SHOW_BUY_CHECKIN_BAGGAGE_INFORMATION ->
                    BuyCheckinBaggageContent(
                        model = temp,
                        shouldDisplayActionButton = (temp.cabinBaggageState == CabinBaggageState.LIMIT_EXCEEDED),
                        onLimitExceededVisible = onLimitExceededVisible
                    )
            }
        }
    }
}

@Composable
fun CabinBaggageSelector(
    model: PassengerBaggageSelection,
    shouldShowWarningTooltip: Boolean,
    onCabinBaggageSelected: (CabinBaggageSelectionState) -> Unit,
    onTooltipPressed: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.space8),
        horizontalAlignment = Alignment.Start
    ) {
        // Unchecking either option resets the selection to EMPTY
        BaggageItem(
            model = model,
            isSelected = model.selectionState == CabinBaggageSelectionState.NOT_SELECTED,
            type = BaggageAvailability.NOT_AVAILABLE,
            onClick = {
                onCabinBaggageSelected(
                    if (it) CabinBaggageSelectionState.NOT_SELECTED
                    else CabinBaggageSelectionState.EMPTY
                )
            }
        )
        // Placed between the two items; its visibility comes from the UI model, not from the
        // current selection.
        AnimatedCabinBaggageWarningTooltip(
            visible = shouldShowWarningTooltip,
            onClick = onTooltipPressed
        )
        // Both checks come from one shared selectionState, so EMPTY leaves both unchecked. If the
        // first item reports true while the state is SELECTED, NOT_SELECTED is sent, and once it
        // comes back the check moves there.
        BaggageItem(
            model = model,
            isSelected = model.selectionState == CabinBaggageSelectionState.SELECTED,
            type = BaggageAvailability.AVAILABLE,
            onClick = {
                onCabinBaggageSelected(
                    if (it) CabinBaggageSelectionState.SELECTED
                    else CabinBaggageSelectionState.EMPTY
                )
            }
        )
    }
}

/**
 * Cabin baggage can't be added here: the under-seat bag rules and the penalty, as in the tooltip.
 * When the cabin baggage limit is exceeded (shouldDisplayActionButton), the first draw is reported
 * through onLimitExceededVisible.
 */
@Composable
fun BuyCheckinBaggageContent(
    model: PassengerBaggageSelection,
    shouldDisplayActionButton: Boolean,
    onLimitExceededVisible: () -> Unit
) {
    if (shouldDisplayActionButton) {
        // Keyed on Unit, so the callback runs once when this branch enters composition, not on
        // each recomposition; leaving the branch and entering it again fires it again.
        LaunchedEffect(Unit) { onLimitExceededVisible() }
    }
    // The presenter builds the text from the model on every recomposition, and it is shown whether
    // or not the limit is exceeded.
    ShowPgsText(uiModel = CabinBaggagePresenter.buildCabinBaggageTooltip(model))
}
