package app.onboarding

/**
 * Inputs for the flight details onboarding bottom sheet: its items and callbacks.
 */
data class FlightDetailsOnboardingBottomSheetOptions(
    val itemList: List<SensorState>,
    val onDismiss: () -> Unit,
    val onConfirmClick: () -> Unit
)
