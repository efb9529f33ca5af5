/*
 * Bundles two text field states, their length limits, and the radio-button and continue callbacks
 * for one screen.
 */
package addpoint

import app.textfield.TextFieldState

data class AddPointScreenParams constructor(
    val pnrInputStateHolder: TextFieldState,
    val eTicketInputStateHolder: TextFieldState,
    val pnrInputMaxLength: Int,
    val eTicketInputMaxLength: Int,
    val onPnrRadioButtonSelect: (Boolean) -> Unit,
    val onContinueClick: () -> Unit
)
