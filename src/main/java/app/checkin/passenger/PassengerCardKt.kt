/*
 * Renders one passenger's card in group check-in: a header row with an icon, a title and an
 * optional remove action, then a ticket-number field and the booking surname. The caller owns both
 * the ticket field's state holder and the removal logic, so this code only displays them and
 * forwards the remove click. The surname comes from CheckinSsrManager, not from the caller.
 */
package app.checkin.passenger

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.ui.cards.PgsCard as AppCard
import app.ui.cards.PgsCardOptions as AppCardOptions
import app.checkin.CheckinSsrManager
import com.renbefen.pegasus.R
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import animation.formatWithPreviewFallback
import app.textfield.PgsTextFieldModel
import app.textfield.TextFieldContent
import app.textfield.TextFieldState
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Card for one passenger in group check-in: a title row with an optional remove action, a ticket
 * number field, and the booking's surname.
 */
@Composable
fun PassengerCard(
    passengerText: String,
    ticketNumberTextFieldStateHolder: TextFieldState,
    showRemoveButton: Boolean,
    onRemoveClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The top padding sits outside the card, so it adds to any spacing that an enclosing list
    // already places between cards.
    AppCard(
        modifier.fillMaxWidth().padding(top = Dimens.space12),
        AppCardOptions()
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(Dimens.space8), horizontalAlignment = Alignment.Start) {
            // SpaceBetween pushes the remove action to the far edge, while the nested row keeps
            // the icon and title together at the start.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    PgsIcon(
                        R.drawable.ic_passenger_item_active,
                        Modifier.size(Dimens.space16)
                    )
                    Text(
                        passengerText,
                        Modifier.padding(start = Dimens.space10),
                        style = AppTypography.Title
                    )
                }
                // When this is false, no remove UI is composed at all, and the header holds only
                // the icon and the title.
                if (showRemoveButton) {
                    removeButton(onRemoveClick)
                }
            }
            // Edits go into the caller's state holder, so the typed ticket number outlives
            // recomposition and its owner can read it. Input is capped at 20 characters, uses a
            // number keyboard, and takes its allowed characters from the numeric string resource.
            TextFieldContent(
                fieldStateHolder = ticketNumberTextFieldStateHolder,
                modifier = Modifier.padding(top = Dimens.space8),
                model = PgsTextFieldModel(
                    label = R.string.groupCheckin_passenger_ticketNumber_label.formatWithPreviewFallback(),
                    placeholderResId = R.string.groupCheckin_passenger_ticketNumber_placeholder,
                    maxLength = 20,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    allowedChars = R.string.numeric.formatWithPreviewFallback(),
                ),
            )
            // This caption labels the surname line below it, which has no input and cannot be
            // edited on this card.
            Text(
                R.string.groupCheckin_passenger_surname_label.formatWithPreviewFallback(),
                Modifier.padding(top = Dimens.space8),
                style = AppTypography.Caption
            )
            // Read from shared check-in state rather than a parameter, so every card shows the
            // same uppercased surname.
            Text(
                CheckinSsrManager.checkinInfo.surname.uppercase(),
                Modifier.padding(top = Dimens.space12),
                style = AppTypography.Detail
            )
        }
    }
}

/**
 * The whole row is the click target, so a tap on either the red-tinted cross or the label calls
 * onClick exactly as passed in.
 */
@Composable
private fun removeButton(onClick: () -> Unit) {
    Row(
        Modifier.clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.spacedBy(Dimens.space12),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PgsIcon(
            R.drawable.icons_32_cross_disabled,
            modifier = Modifier.size(Dimens.space4),
            options = PgsIconOptions(drawableTint = ColorPalette.red)
        )
        Text(
            R.string.groupCheckin_passenger_remove_button.formatWithPreviewFallback(),
            style = AppTypography.Label
        )
    }
}
