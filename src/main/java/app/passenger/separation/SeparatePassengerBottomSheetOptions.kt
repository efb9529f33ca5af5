/*
 * Bundles the dismiss, confirm and cancel callbacks that the separation confirmation sheet wires
 * to its controls.
 */
package app.passenger.separation

data class SeparatePassengerBottomSheetOptions(
    val onDismiss: () -> Unit,
    val onSeparateButtonClick: () -> Unit,
    val onCancelButtonClick: () -> Unit,
)
