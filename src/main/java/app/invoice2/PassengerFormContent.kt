/*
 * Lays out the individual branch of an invoice form. It shows name and surname fields limited to a
 * caller-supplied character set, a two-option citizenship choice, a citizenship number field and
 * an address field. The citizenship flag is read from the IndividualForm's state, and every change
 * to it goes through toggleTurkishCitizen. That toggle is the reason each option only fires when
 * it is not already selected: clicking the selected option would otherwise flip the flag back. The
 * number field is composed only while the flag is true.
 */
package app.invoice2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.invoice.IndividualForm
import app.textfield.PgsTextFieldModel
import app.textfield.TextFieldContent
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R
import animation.formatWithPreviewFallback
import ui.radio.RadioButton

/**
 * Holds no state of its own. Both options call the same callback, so that callback has to flip the
 * flag rather than set it. For example, with isTurkish true, tapping the other option fires the
 * callback and the flag becomes false. Tapping it again does nothing, because that option is now
 * selected.
 */
@Composable
fun CitizenshipSelector(
    isTurkish: Boolean,
    onTurkishStateChanged: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.space12),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = formatWithPreviewFallback(R.string.passengerInformation_nationality_label),
            style = AppTypography.labelTextStyle(),
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.space16),
        ) {
            CitizenshipOption(
                text = formatWithPreviewFallback(R.string.passengerInformation_turkishCitizen_label),
                isSelected = isTurkish,
                onSelect = {
                    onTurkishStateChanged()
                },
                // Each choice takes half the row, so a long word wraps within its half.
                modifier = Modifier.weight(1f),
            )
            // The second option is selected exactly when the first is not, so one of the two is
            // always shown as chosen.
            CitizenshipOption(
                text = formatWithPreviewFallback(R.string.passengerInformation_otherCitizen_label),
                isSelected = !isTurkish,
                onSelect = {
                    onTurkishStateChanged()
                },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
fun IndividualFormContent(
    individualForm: IndividualForm,
    alphabetWithSpace: String,
    filteredCharsForAddress: String,
) {
    // Reading through the State delegate makes this composable recompose when the flag changes,
    // which adds or removes the citizenship number field below.
    val isTurkishCitizen by individualForm.turkishCitizenState
    // Name and surname share the same setup: word capitalization, single spaces, at most 30
    // characters, and only the characters in alphabetWithSpace.
    TextFieldContent(
        fieldStateHolder = individualForm.nameState,
        model =
            PgsTextFieldModel(
                label = formatWithPreviewFallback(R.string.payment_invoiceArea_name_label),
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                disableMultipleSpaces = true,
                maxLength = 30,
                allowedChars = alphabetWithSpace,
            ),
    )
    TextFieldContent(
        fieldStateHolder = individualForm.surnameState,
        model =
            PgsTextFieldModel(
                label = formatWithPreviewFallback(R.string.payment_invoiceArea_surname_label),
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                disableMultipleSpaces = true,
                maxLength = 30,
                allowedChars = alphabetWithSpace,
            ),
    )
    // The trailing lambda is onTurkishStateChanged, which forwards each accepted option tap to the
    // form's toggle.
    CitizenshipSelector(
        isTurkish = isTurkishCitizen,
    ) {
        individualForm.toggleTurkishCitizen()
    }
    if (isTurkishCitizen) {
        // The citizenship number field uses a numeric keyboard with capitalization off and is
        // capped at 11 characters. It exists in the layout only while isTurkishCitizen is true.
        TextFieldContent(
            fieldStateHolder = individualForm.citizenshipNumberState,
            model =
                PgsTextFieldModel(
                    label = formatWithPreviewFallback(R.string.passengerInformation_turkishCitizenNumber_label),
                    keyboardOptions =
                        KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next,
                        ),
                    maxLength = 11,
                ),
        )
    }
    // The address is configured the same way as the company address: 5 lines, 200 characters, the
    // caller's filteredChars and ImeAction.Done, so it must stay the last field.
    TextFieldContent(
        fieldStateHolder = individualForm.billAddressState,
        model =
            PgsTextFieldModel(
                label = formatWithPreviewFallback(R.string.payment_invoiceArea_address_label),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    ),
                maxLines = 5,
                maxLength = 200,
                filteredChars = filteredCharsForAddress,
            ),
    )
}

/**
 * Draws one radio choice with its label. A tap on the row and a change on the radio button both
 * lead to the same guarded onSelect.
 */
@Composable
fun CitizenshipOption(
    text: String,
    isSelected: Boolean,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier passed in (the half-row weight) is extended with composed so that remember can
    // create the interaction source inside the modifier chain.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
        // The whole row is clickable, without a ripple indication.
        modifier =
            modifier.composed {
                clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                ) {
                    // Tapping an option that is already selected is ignored. Without this check,
                    // the toggle callback would deselect it.
                    if (!isSelected) onSelect()
                }
            },
    ) {
        // The radio button repeats the same guard as the row, so whether the tap lands on the
        // button or on the row, onSelect fires at most once per change of selection.
        RadioButton(
            checked = isSelected,
            onValueChanged = {
                if (!isSelected) {
                    onSelect()
                }
            },
        )
        Text(
            text = text,
            style = AppTypography.optionTextStyle(),
        )
    }
}
