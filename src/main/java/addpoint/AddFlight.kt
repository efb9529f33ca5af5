/*
 * Renders a card where the user adds a flight by entering either a PNR or an e-ticket number,
 * chosen with two radio rows. AddFlightContent is the public entry point: it stacks a header, the
 * two sections and a continue button, and hands each section its max length, field state holder
 * and callback from params. Both sections read the single uiState.isPnrSelected flag and report a
 * choice through the one onPnrRadioButtonSelect callback, true for PNR and false for e-ticket.
 * Nothing here stores the selection, so it only changes once the caller updates uiState.
 */
package addpoint

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource

import animation.formatWithPreviewFallback
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import app.theme.AppTypography
import app.theme.Dimens
import app.ui.cards.PgsCard
import app.util4.isTrue
import app.textfield.PgsTextFieldModel
import app.textfield.TextFieldContent
import app.textfield.TextFieldState
import com.renbefen.pegasus.R
import ui.radio.RadioButton

import z1.d0_2
import z1.e0_2

/**
 * Header row with an icon and the add-flight information text. A null contentDescription leaves
 * the icon out of accessibility services.
 */
@Composable
private fun AddFlightHeader(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        Image(
            painter = painterResource(R.drawable.bolbol_orange),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize)
        )

        Text(
            text = formatWithPreviewFallback(R.string.pegasusPlus_membership_addFlight_informationText_label),
            style = AppTypography.primaryText()
        )
    }
}

/**
 * Builds the card from uiState plus the lengths, state holders and callbacks carried by params,
 * and holds no state of its own.
 */
@Composable
fun AddFlightContent(
    uiState: AddPointUiState,
    params: AddPointScreenParams,
    modifier: Modifier = Modifier
) {
    PgsCard(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .padding(Dimens.contentPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
        ) {
            AddFlightHeader(modifier = Modifier.fillMaxWidth())

            // With true, only this section's field appears; with false, only the e-ticket field
            // appears; so at most one input is visible at a time.
            PnrSection(
                modifier = Modifier.fillMaxWidth(),
                uiState = uiState,
                pnrInputMaxLength = params.pnrInputMaxLength,
                pnrInputStateHolder = params.pnrInputStateHolder,
                onPnrRadioButtonSelect = params.onPnrRadioButtonSelect
            )

            // Gets the same callback as the PNR section, because one Boolean selects between the
            // two options.
            ETicketSection(
                modifier = Modifier.fillMaxWidth(),
                uiState = uiState,
                eTicketInputMaxLength = params.eTicketInputMaxLength,
                eTicketInputStateHolder = params.eTicketInputStateHolder,
                onPnrRadioButtonSelect = params.onPnrRadioButtonSelect
            )

            // Enabled purely from uiState.isContinueEnabled. Nothing here checks the field
            // contents, so that flag must already cover them.
            AppButtons.FullWidthButtonWithText(
                text = formatWithPreviewFallback(R.string.pegasusPlus_membership_addFlight_addFlight_button),
                model = PgsButtonModel.FullWidth(
                    isEnabled = uiState.isContinueEnabled,
                ),
                onClick = params.onContinueClick
            )
        }
    }
}

/**
 * PNR option: a clickable radio row, plus a text input shown only while PNR is selected.
 */
@Composable
private fun PnrSection(
    uiState: AddPointUiState,
    pnrInputMaxLength: Int,
    pnrInputStateHolder: TextFieldState,
    modifier: Modifier = Modifier,
    onPnrRadioButtonSelect: (isSelected: Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        // The clickable is built inside composed so that remember can keep one
        // MutableInteractionSource across recompositions of the row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .composed {
                    // Whole row selects the option, without a ripple
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onPnrRadioButtonSelect(true) }
                },
            horizontalArrangement = Arrangement.spacedBy(Dimens.SM),
        ) {
            // onValueChanged ignores the value it receives and always reports true. Tapping an
            // already checked button therefore keeps PNR selected instead of clearing it.
            RadioButton(
                checked = uiState.isPnrSelected.isTrue(),
                onValueChanged = { onPnrRadioButtonSelect(true) }
            )

            Text(
                text = formatWithPreviewFallback(R.string.pegasusPlus_membership_addFlight_selectPnr_label),
                style = AppTypography.primaryText()
            )
        }

        // The field leaves composition when e-ticket is chosen. Its state lives in
        // pnrInputStateHolder from params, not in this composable.
        if (uiState.isPnrSelected.isTrue()) {
            // Input is limited to the characters in the alphanumeric string resource and to
            // pnrInputMaxLength characters. It also sets a capitalization option that the e-ticket
            // field does not.
            TextFieldContent(
                fieldStateHolder = pnrInputStateHolder,
                model = PgsTextFieldModel(
                    label = formatWithPreviewFallback(R.string.pegasusPlus_membership_addFlight_pnr_label),
                    allowedChars = formatWithPreviewFallback(R.string.alphanumeric),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = e0_2.a.h(),
                        imeAction = z1.x_2.b.b(),
                        capitalization = d0_2.a.a()
                    ),
                    maxLength = pnrInputMaxLength
                )
            )
        }
    }
}

/**
 * E-ticket option: mirrors PnrSection, but reports false through the shared callback and reads the
 * negated flag.
 */
@Composable
private fun ETicketSection(
    uiState: AddPointUiState,
    eTicketInputMaxLength: Int,
    eTicketInputStateHolder: TextFieldState,
    modifier: Modifier = Modifier,
    onPnrRadioButtonSelect: (isSelected: Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        // As in the PNR row, a tap anywhere on the row selects the option, here by reporting
        // false.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .composed {
                    // Whole row selects the option, without a ripple
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onPnrRadioButtonSelect(false) }
                },
            horizontalArrangement = Arrangement.spacedBy(Dimens.SM),
        ) {
            // Selected only when PNR is explicitly deselected; null selects neither option
            RadioButton(
                checked = uiState.isPnrSelected?.not().isTrue(),
                onValueChanged = { onPnrRadioButtonSelect(false) }
            )

            // This label uses secondaryText, while the PNR label above uses primaryText.
            Text(
                text = formatWithPreviewFallback(R.string.pegasusPlus_membership_addFlight_selectEticket_label),
                style = AppTypography.secondaryText()
            )
        }

        // isPnrSelected?.not() maps false to true, true to false and null to null. The field is
        // therefore composed only when the flag is exactly false.
        if (uiState.isPnrSelected?.not().isTrue()) {
            // Input is limited to the characters in the numeric string resource and to
            // eTicketInputMaxLength. Like the PNR field, its state is held by the holder passed in
            // from params.
            TextFieldContent(
                fieldStateHolder = eTicketInputStateHolder,
                model = PgsTextFieldModel(
                    label = formatWithPreviewFallback(R.string.pegasusPlus_membership_addFlight_eticket_label),
                    allowedChars = formatWithPreviewFallback(R.string.numeric),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = e0_2.a.d(),
                        imeAction = z1.x_2.b.b()
                    ),
                    maxLength = eTicketInputMaxLength
                )
            )
        }
    }
}
